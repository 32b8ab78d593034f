/*
 * Describes one modal parameter as a type, an identifier and an output parameter. The output
 * parameter is itself an element (name, parameter type, mapping key) plus a list of child
 * elements. Every setter returns its own object so calls chain, and OutputParam overrides the
 * inherited setters only to return OutputParam, which keeps a chain such as new
 * OutputParam().setName("a").setMappingKey("b") typed for addElement.
 */
package com.huawei.hiassistant.platform.framework.abilityconnector.externaldata;
import java.util.List;

public class ModalParamXmlBean {
    private String identifier;
    /**
     * Null until setOutputParam is called; getOutputParam returns it as stored.
     */
    private com.huawei.hiassistant.platform.framework.abilityconnector.externaldata.ModalParamXmlBean.OutputParam outputParam;
    private String type;
    /**
     * Returns this so setters chain; the type field has no getter in this class.
     */
    public com.huawei.hiassistant.platform.framework.abilityconnector.externaldata.ModalParamXmlBean setType(String type) {
        this.type = type;
        return this;
    }
    public com.huawei.hiassistant.platform.framework.abilityconnector.externaldata.ModalParamXmlBean setIdentifier(String identifier) {
        this.identifier = identifier;
        return this;
    }
    public String getIdentifier() {
        return identifier;
    }
    public com.huawei.hiassistant.platform.framework.abilityconnector.externaldata.ModalParamXmlBean.OutputParam getOutputParam() {
        return outputParam;
    }
    public com.huawei.hiassistant.platform.framework.abilityconnector.externaldata.ModalParamXmlBean setOutputParam(com.huawei.hiassistant.platform.framework.abilityconnector.externaldata.ModalParamXmlBean.OutputParam outputParam) {
        this.outputParam = outputParam;
        return this;
    }

    public static class OutputElement {
        private String mappingKey;
        private String name;
        private String paramType;
        public com.huawei.hiassistant.platform.framework.abilityconnector.externaldata.ModalParamXmlBean.OutputElement setName(String name) {
            this.name = name;
            return this;
        }
        public com.huawei.hiassistant.platform.framework.abilityconnector.externaldata.ModalParamXmlBean.OutputElement setParamType(String paramType) {
            this.paramType = paramType;
            return this;
        }
        public com.huawei.hiassistant.platform.framework.abilityconnector.externaldata.ModalParamXmlBean.OutputElement setMappingKey(String mappingKey) {
            this.mappingKey = mappingKey;
            return this;
        }
        public String getParamType() {
            return paramType;
        }
        public String getName() {
            return name;
        }
        public String getMappingKey() {
            return mappingKey;
        }
    }

    /**
     * Extends OutputElement so a parameter carries the same three fields as each of its children.
     */
    public static class OutputParam extends com.huawei.hiassistant.platform.framework.abilityconnector.externaldata.ModalParamXmlBean.OutputElement {
        private List<com.huawei.hiassistant.platform.framework.abilityconnector.externaldata.ModalParamXmlBean.OutputElement> elementList;
        /**
         * Covariant override: returns OutputParam instead of OutputElement, so the chain can
         * continue into calls that only OutputParam has.
         */
        public com.huawei.hiassistant.platform.framework.abilityconnector.externaldata.ModalParamXmlBean.OutputParam setName(String name) {
            super.setName(name);
            return this;
        }
        public com.huawei.hiassistant.platform.framework.abilityconnector.externaldata.ModalParamXmlBean.OutputParam setParamType(String paramType) {
            super.setParamType(paramType);
            return this;
        }
        public com.huawei.hiassistant.platform.framework.abilityconnector.externaldata.ModalParamXmlBean.OutputParam setMappingKey(String mappingKey) {
            super.setMappingKey(mappingKey);
            return this;
        }
        /**
         * The list is created on the first add, so getElementList returns null until an element is
         * added; null elements and duplicates are accepted and kept in insertion order.
         */
        public void addElement(com.huawei.hiassistant.platform.framework.abilityconnector.externaldata.ModalParamXmlBean.OutputElement element) {
            if (elementList == null) {
                elementList = new java.util.ArrayList<>();
            }
            elementList.add(element);
        }
        /**
         * Returns the live list, so changes the caller makes show up in this parameter.
         */
        public List<com.huawei.hiassistant.platform.framework.abilityconnector.externaldata.ModalParamXmlBean.OutputElement> getElementList() {
            return elementList;
        }
    }
}
