/*
 * Holds one public note on a statute with its span, author id, time, nickname and avatar. It is
 * filled only through its constructor, and isPublic and manageId have no getter.
 */
package com.jalletor.taxwen.xuexiqiangshui.Model;

/**
 * A public note on a statute, shown to every reader.
 */
public class PublicNoteBean {
    private int id;
    private String content;
    /**
     * startNumber and endNumber bound the note's span; nothing here checks that start is not past
     * end.
     */
    private int startNumber;
    private int endNumber;
    /**
     * Stored but never exposed, since no getter exists for it.
     */
    private int isPublic;
    private int manageId;
    private String userid;
    private long createTime;
    private String nicename;
    private String userimg;

    /**
     * The nickname and headimg arguments land in nicename and userimg, so the getters are
     * getNicename and getUserimg.
     */
    public PublicNoteBean(int id, String content, int startNumber, int endNumber, int isPublic, int manageId, String userid, long createTime, String nickname, String headimg) {
        this.id = id;
        this.content = content;
        this.startNumber = startNumber;
        this.endNumber = endNumber;
        this.isPublic = isPublic;
        this.manageId = manageId;
        this.userid = userid;
        this.createTime = createTime;
        this.nicename = nickname;
        this.userimg = headimg;
    }

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public int getStartNumber() {
        return startNumber;
    }

    public int getEndNumber() {
        return endNumber;
    }

    public String getUserid() {
        return userid;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getNicename() {
        return nicename;
    }

    public String getUserimg() {
        return userimg;
    }
}
