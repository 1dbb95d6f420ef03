/*
 * Holds one note or underline in the form the detail screens use. It is filled only through the
 * constructor, and every field has a getter but no setter, so a merged note is built as a new
 * object.
 */
package com.jalletor.taxwen.xuexiqiangshui.Model;

/**
 * A note or underline as the detail screens show it, after notes that share an end are merged.
 */
public class TransitionNotesBean {
    private int id;
    private String userid;
    /**
     * A String here, while UserArticleNoteListBean has an int articleId, so that value must be
     * converted when a note is built from it.
     */
    private String articleId;
    private String content;
    private long createTime;
    /**
     * An int, stored as received.
     */
    private int type;
    /**
     * Span bounds, as in PublicNoteBean; nothing here checks their order.
     */
    private int startNumber;
    private int endNumber;
    private int isPublic;
    private int manageId;
    private int noteFolderId;
    private String nickname;
    private String headimg;

    /**
     * Takes all 13 fields in the same order as UserArticleNoteListBean declares them, so one note
     * maps across argument by argument.
     */
    public TransitionNotesBean(int id, String userid, String articleId, String content, long createTime, int type, int startNumber, int endNumber, int isPublic, int manageId, int noteFolderId, String nickname, String headimg) {
        this.id = id;
        this.userid = userid;
        this.articleId = articleId;
        this.content = content;
        this.createTime = createTime;
        this.type = type;
        this.startNumber = startNumber;
        this.endNumber = endNumber;
        this.isPublic = isPublic;
        this.manageId = manageId;
        this.noteFolderId = noteFolderId;
        this.nickname = nickname;
        this.headimg = headimg;
    }

    public int getId() {
        return id;
    }

    public String getUserid() {
        return userid;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getType() {
        return type;
    }

    public int getStartNumber() {
        return startNumber;
    }

    public int getEndNumber() {
        return endNumber;
    }

    public int getIsPublic() {
        return isPublic;
    }

    public int getManageId() {
        return manageId;
    }

    public int getNoteFolderId() {
        return noteFolderId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimg() {
        return headimg;
    }
}
