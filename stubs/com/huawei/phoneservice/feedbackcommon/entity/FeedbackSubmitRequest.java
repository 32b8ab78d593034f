// Stand-in for the unserved customer-service (FAQ/feedback) SDK: plain stand-in for FeedbackSubmitRequest.
package com.huawei.phoneservice.feedbackcommon.entity;

public class FeedbackSubmitRequest {
    public void setFileList(java.util.List p0) {
        
    }

    public void setSoftVersion(java.lang.String p0) {
        
    }

    public void setAccessToken(java.lang.String p0) {
        
    }

    public void setSrCode(java.lang.String p0) {
        
    }

    public void setAssociatedId(java.lang.String p0) {
        
    }

    public void setProblemId(java.lang.String p0) {
        
    }

    public void setProblemDesc(java.lang.Object p0) {
        
    }

    public void setContact(java.lang.Object p0) {
        
    }

    public void setProblemType(java.lang.Object p0) {
        
    }

    public void setUniqueCode(java.lang.Object p0) {
        
    }

    public void setZipFileName(java.lang.String p0) {
        
    }

    public void setZipBeans(java.util.List p0) {
        
    }

    public void setChannel(java.lang.String p0) {
        
    }

    public void setCountry(java.lang.String p0) {
        
    }

    public void setLanguageCode(java.lang.String p0) {
        
    }

    public void setLanguage(java.lang.String p0) {
        
    }

    public void setShaSn(java.lang.String p0) {
        
    }

    public void setEmuiVersion(java.lang.String p0) {
        
    }

    public void setAppVersion(java.lang.String p0) {
        
    }

    public void setModel(java.lang.String p0) {
        
    }
}
