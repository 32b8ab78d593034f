/*
 * Extends the comment row with an optional InfoFlowDoc. Each constructor delegates to the matching
 * footer or full-copy constructor of the base class, so infoFlowDoc always starts null and must be
 * set afterwards. equals requires the exact same class and base equality before comparing the
 * document, and hashCode mixes the base hash with it. The inherited writeToParcel does not write
 * the document, and the inherited CREATOR builds base instances.
 */
package com.huawei.feedskit.comments.repository.vo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.model.InfoFlowDoc;

import java.util.Objects;

public class MessageDetailInfoVo extends CommentInfoVo {
    /**
     * Document info.
     */
    private @Nullable
    InfoFlowDoc infoFlowDoc;

    public MessageDetailInfoVo(@NonNull String footerId) {
        super(footerId);
    }

    public MessageDetailInfoVo(@NonNull FooterType commentFootType) {
        super(commentFootType);
    }

    public MessageDetailInfoVo(CommentInfoVo commentInfoVo) {
        super(commentInfoVo);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        MessageDetailInfoVo that = (MessageDetailInfoVo) o;
        return Objects.equals(infoFlowDoc, that.infoFlowDoc);
    }

    @Nullable
    public InfoFlowDoc getInfoFlowDoc() {
        return infoFlowDoc;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), infoFlowDoc);
    }

    public void setInfoFlowDoc(@Nullable InfoFlowDoc infoFlowDoc) {
        this.infoFlowDoc = infoFlowDoc;
    }
}
