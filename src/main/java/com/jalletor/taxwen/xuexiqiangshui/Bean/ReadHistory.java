/*
 * greenDAO entity for one row of READ_HISTORY: a user id paired with an article id, plus a row id
 * that the database assigns.
 */
package com.jalletor.taxwen.xuexiqiangshui.Bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * An article a user has opened, kept on the device so its title shows as read.
 */
@Entity
public class ReadHistory {
    /**
     * Left null on a new record so the insert lets the database choose the id, which the DAO then
     * writes back here.
     */
    @Id(autoincrement = true)
    private Long id;
    private String userid;
    private String acticleId;

    public ReadHistory(Long id, String userid, String acticleId) {
        this.id = id;
        this.userid = userid;
        this.acticleId = acticleId;
    }

    public ReadHistory() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getActicleId() {
        return acticleId;
    }

    public void setActicleId(String acticleId) {
        this.acticleId = acticleId;
    }
}
