package com.android.a007_31.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 消费记录 (greenDAO entity, table XIAO_FEI_JI_LU_BEAN).
 */
@Entity
public class XiaoFeiJiLuBean {

    /**
     * The table's primary key. It is separate from id. It stays null until the DAO inserts the
     * bean and then holds the row id written back by updateKeyAfterInsert.
     */
    @Id(autoincrement = true)
    private Long _id;
    // 地区ID
    private int id;
    /**
     * The String fields map to nullable TEXT columns, so a null here is stored and read back as
     * NULL.
     */
    private String type_name;
    private String currency_display;
    private String jin_e;
    private String ming_xi;
    private String name_zh_cn;
    private String time;
    /**
     * Like id, a primitive int, so its column is NOT NULL and an unset value is stored as 0.
     */
    private int type_drawable;

    /**
     * The DAO's readEntity passes cursor columns in exactly this argument order, so reordering the
     * parameters would swap stored values.
     */
    public XiaoFeiJiLuBean(Long _id, int id, String type_name, String currency_display,
            String jin_e, String ming_xi, String name_zh_cn, String time, int type_drawable) {
        this._id = _id;
        this.id = id;
        this.type_name = type_name;
        this.currency_display = currency_display;
        this.jin_e = jin_e;
        this.ming_xi = ming_xi;
        this.name_zh_cn = name_zh_cn;
        this.time = time;
        this.type_drawable = type_drawable;
    }

    /**
     * Leaves _id null, so inserting such a bean gets a new row id. Both int fields start at 0.
     */
    public XiaoFeiJiLuBean() {
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType_name() {
        return this.type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getCurrency_display() {
        return this.currency_display;
    }

    public void setCurrency_display(String currency_display) {
        this.currency_display = currency_display;
    }

    public String getJin_e() {
        return this.jin_e;
    }

    public void setJin_e(String jin_e) {
        this.jin_e = jin_e;
    }

    public String getMing_xi() {
        return this.ming_xi;
    }

    public void setMing_xi(String ming_xi) {
        this.ming_xi = ming_xi;
    }

    public String getName_zh_cn() {
        return this.name_zh_cn;
    }

    public void setName_zh_cn(String name_zh_cn) {
        this.name_zh_cn = name_zh_cn;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getType_drawable() {
        return this.type_drawable;
    }

    public void setType_drawable(int type_drawable) {
        this.type_drawable = type_drawable;
    }
}
