package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * @Description After calling the comment publishing interface, the server returns the information of response parameters.
 */
public class CommentPublicationResponse {
  /**
   * Comment ID
   */
  @SerializedName("commentId")
  @Nullable
  private String commentId;

  /**
   * Reply ID
   */
  @SerializedName("replyId")
  @Nullable
  private String replyId;

  /**
   * Content ID
   */
  @SerializedName("docId")
  @Nullable
  private String docId;

  /**
   * Nickname
   */
  @SerializedName("nickName")
  @Nullable
  private String nickname;

  /**
   * Avatar
   */
  @SerializedName("avatar")
  @Nullable
  private String avatar;

  /**
   * Obtain the avatar URL.
   *
   * @return Avatar URL.
   */
  @Nullable
  public String getAvatar() {
    // Null when the response has no "avatar" key.
    return avatar;
  }

  /**
   * Obtain the comment ID.
   *
   * @return Comment ID.
   */
  @Nullable
  public String getCommentId() {
    // Nullable with no empty default, unlike Comment.commentId.
    return commentId;
  }

  /**
   * Obtain the content ID.
   *
   * @return Content ID.
   */
  @Nullable
  public String getDocId() {
    return docId;
  }

  /**
   * Obtain nickname.
   *
   * @return nickname.
   */
  @Nullable
  public String getNickname() {
    // Read from the JSON key "nickName" with a capital N, which differs from the field name.
    return nickname;
  }

  /**
   * Obtain the reply ID.
   *
   * @return Reply ID.
   */
  @Nullable
  public String getReplyId() {
    // Null when the response has no "replyId" key.
    return replyId;
  }

  /**
   * Sets the avatar URL.
   *
   * @param avatar Avatar URL.
   **/
  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  /**
   * Sets the comment ID.
   *
   * @param commentId Comment ID.
   **/
  public void setCommentId(String commentId) {
    this.commentId = commentId;
  }

  /**
   * Set the content ID.
   *
   * @param docId Content ID.
   **/
  public void setDocId(String docId) {
    this.docId = docId;
  }

  /**
   * Set the nickname.
   *
   * @param nickname Nickname.
   **/
  public void setNickname(String nickname) {
    this.nickname = nickname;
  }

  /**
   * Set the reply ID.
   *
   * @param replyId Reply ID.
   **/
  public void setReplyId(String replyId) {
    this.replyId = replyId;
  }
}
