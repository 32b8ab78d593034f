/*
 * Holds a voice setting as an integer tone and a string style. The constructor sets both, and
 * setters can change them. toString prints both with the style quoted, e.g. Person{tone=1,
 * style='x'}.
 */
package com.huawei.vassistant.readersdk.bean.content;

//发音主播
public class Person {
    //音色
    private int tone;
    //风格
    private String style;

    public Person(int tone, String style) {
        this.tone = tone;
        this.style = style;
    }

    public String getStyle() {
        return style;
    }

    public int getTone() {
        return tone;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setTone(int tone) {
        this.tone = tone;
    }

    @Override
    public String toString() {
        return "Person{" +
                "tone=" + tone +
                ", style='" + style + '\'' +
                '}';
    }
}
