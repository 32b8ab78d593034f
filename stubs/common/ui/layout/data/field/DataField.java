// Stand-in for the unserved quick-card UI SDK: plain stand-in for DataField (the data key a card field is read from).
package common.ui.layout.data.field;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface DataField {
    String value();
}
