package com.huawei.hiassistant.platform.framework.abilityconnector.externaldata;
import java.util.List;

public class ModalParamXmlBean {
    private String identifier;
    private com.huawei.hiassistant.platform.framework.abilityconnector.externaldata.ModalParamXmlBean.OutputParam outputParam;
    private String type;
    public void setType(String arg0) {
        type = arg0;
    }
    public void setIdentifier(String arg0) {
        identifier = arg0;
    }
    public String getIdentifier() {
        return identifier;
    }
    public com.huawei.hiassistant.platform.framework.abilityconnector.externaldata.ModalParamXmlBean.OutputParam getOutputParam() {
        return outputParam;
    }
    public void setOutputParam(com.huawei.hiassistant.platform.framework.abilityconnector.externaldata.ModalParamXmlBean.OutputParam arg0) {
        outputParam = arg0;
    }

    public static class OutputElement {
        private String mappingKey;
        private Object name;
        private Object paramType;
        public void setName(String arg0) {
        }
        public void setParamType(String arg0) {
        }
        public void setMappingKey(String arg0) {
            mappingKey = arg0;
        }
        public Object getParamType() {
            return paramType;
        }
        public Object getName() {
            return name;
        }
        public String getMappingKey() {
            return mappingKey;
        }
    }

    public static class OutputParam {
        private List<com.huawei.hiassistant.platform.framework.abilityconnector.externaldata.ModalParamXmlBean.OutputElement> elementList;
        private String mappingKey;
        private String name;
        private String paramType;
        public void setName(String arg0) {
            name = arg0;
        }
        public void setParamType(String arg0) {
            paramType = arg0;
        }
        public void setMappingKey(String arg0) {
            mappingKey = arg0;
        }
        public void addElement(com.huawei.hiassistant.platform.framework.abilityconnector.externaldata.ModalParamXmlBean.OutputElement arg0) {
        }
        public String getName() {
            return name;
        }
        public List<com.huawei.hiassistant.platform.framework.abilityconnector.externaldata.ModalParamXmlBean.OutputElement> getElementList() {
            return elementList;
        }
        public Object getParamType() {
            return null;
        }
    }
}
