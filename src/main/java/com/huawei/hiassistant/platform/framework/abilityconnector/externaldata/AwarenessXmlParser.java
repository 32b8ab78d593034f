/*
 * Loads the table used to turn fence extras into JSON from an asset XML file and keeps it in a
 * lazily created singleton. parseModalParams walks the pull-parser events once, building a
 * ModalParamXmlBean for each ModalParam element and keying it by identifier. getModalParams caches
 * the resulting map and parses the file again on any call while the map is still empty.
 */
package com.huawei.hiassistant.platform.framework.abilityconnector.externaldata;

import android.text.TextUtils;
import android.util.Xml;

import com.huawei.hiassistant.platform.base.util.IAssistantConfig;
import com.huawei.hiassistant.platform.base.util.KitLog;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * ca订阅信息映射表
 */
public class AwarenessXmlParser {
    /**
     * Cache keyed by identifier; an empty map means nothing has been loaded yet or the last load
     * found no entries.
     */
    private Map<String, ModalParamXmlBean> modalParams = new HashMap<>(20);

    private AwarenessXmlParser() {
    }

    /**
     * Holder class, so the singleton is created on the first getInstance call, and class
     * initialization guarantees a single instance across threads.
     */
    private static class InstanceHolder {
        private static final AwarenessXmlParser INSTANCE = new AwarenessXmlParser();
    }
    /**
     * 获取单例
     *
     * @return 单例
     */
    public static AwarenessXmlParser getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Reads the attributes of the current start tag; child elements are added later, as their end
     * tags are seen.
     */
    private ModalParamXmlBean.OutputParam parseOutputParam(XmlPullParser parser) {
        ModalParamXmlBean.OutputParam outputParam = new ModalParamXmlBean.OutputParam();
        outputParam.setName(parser.getAttributeValue(null, "name"));
        outputParam.setParamType(parser.getAttributeValue(null, "paramType"));
        outputParam.setMappingKey(parser.getAttributeValue(null, "mappingKey"));
        return outputParam;
    }

    private ModalParamXmlBean.OutputElement parseOutputElement(XmlPullParser parser) {
        ModalParamXmlBean.OutputElement outputElement = new ModalParamXmlBean.OutputElement();
        outputElement.setName(parser.getAttributeValue(null, "name"));
        outputElement.setParamType(parser.getAttributeValue(null, "paramType"));
        outputElement.setMappingKey(parser.getAttributeValue(null, "mappingKey"));
        return outputElement;
    }

    /**
     * Expects ModalParam blocks holding type and identifier text elements and an OutputParam with
     * OutputElement children, for example ModalParam > OutputParam name=loc paramType=JsonObject >
     * OutputElement name=lat paramType=Float mappingKey=la.
     */
    private Map<String, ModalParamXmlBean> parseModalParams(InputStream inputStream) {
        Map<String, ModalParamXmlBean> map = new HashMap<>(20);
        XmlPullParser parser = Xml.newPullParser();
        try {
            parser.setInput(inputStream, StandardCharsets.UTF_8.displayName());
            int eventType = parser.getEventType();
            // Objects currently being built: start tags replace them and matching end tags link
            // them to their parent, so nesting follows this event order rather than a stack.
            ModalParamXmlBean param = new ModalParamXmlBean();
            ModalParamXmlBean.OutputParam outputParam = new ModalParamXmlBean.OutputParam();
            ModalParamXmlBean.OutputElement outputElement = new ModalParamXmlBean.OutputElement();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String tag = parser.getName();
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if (TextUtils.equals(tag, "ModalParam")) {
                            param = new ModalParamXmlBean();
                        } else if (TextUtils.equals(tag, "type")) {
                            // nextText consumes the element's text and leaves the parser on its
                            // end tag, which the next call at the bottom of the loop steps past.
                            param.setType(parser.nextText());
                        } else if (TextUtils.equals(tag, "identifier")) {
                            param.setIdentifier(parser.nextText());
                        } else if (TextUtils.equals(tag, "OutputParam")) {
                            outputParam = parseOutputParam(parser);
                        } else if (TextUtils.equals(tag, "OutputElement")) {
                            outputElement = parseOutputElement(parser);
                        } else {
                            KitLog.debug("AwarenessXmlParser", "parseXml unsupported start tag type:" + tag);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if (TextUtils.equals(tag, "ModalParam")) {
                            // A ModalParam with a repeated identifier replaces the earlier entry
                            // in the map.
                            map.put(param.getIdentifier(), param);
                        } else if (TextUtils.equals(tag, "OutputParam")) {
                            param.setOutputParam(outputParam);
                        } else if (TextUtils.equals(tag, "OutputElement")) {
                            // Each OutputElement is attached to the most recently started
                            // OutputParam.
                            outputParam.addElement(outputElement);
                        } else {
                            KitLog.debug("AwarenessXmlParser", "parseXml unsupported end tag type:" + tag);
                        }
                        break;
                    default:
                        break;
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException e) {
            KitLog.warn("AwarenessXmlParser", "parse error");
        } catch (IOException ex) {
            KitLog.warn("AwarenessXmlParser", "parse error: io");
        }
        return map;
    }

    /**
     * 获取ModalParam列表
     *
     * @return 资源文件配置
     */
    Map<String, ModalParamXmlBean> getModalParams() {
        // A non-empty cache is returned directly; an empty one triggers a fresh read of the asset.
        if (!modalParams.isEmpty()) {
            return modalParams;
        }
        final String fileName = "subscribe_ca_info_mapping.xml";
        // try-with-resources closes the asset stream after parsing, and if opening fails the cache
        // stays as it was.
        try (InputStream modelXmlInput = IAssistantConfig.getInstance().getAppContext().getAssets().open(fileName)) {
            modalParams = parseModalParams(modelXmlInput);
        } catch (IOException ioException) {
            KitLog.error("AwarenessXmlParser", "open mapping xml fail");
        }
        return modalParams;
    }
}
