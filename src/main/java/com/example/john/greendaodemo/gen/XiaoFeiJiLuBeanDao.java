/*
 * Maps XiaoFeiJiLuBean to the XIAO_FEI_JI_LU_BEAN table for greenDAO. Properties gives each field
 * a column name and ordinal. createTable and dropTable manage the schema for DaoMaster. bindValues
 * writes an entity into a statement, and the readEntity methods read a cursor row back. The
 * ordinals, the bind indices, the cursor offsets and the bean constructor must all keep the same
 * column order.
 */
package com.example.john.greendaodemo.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;

import com.android.a007_31.bean.XiaoFeiJiLuBean;

/**
 * DAO for table "XIAO_FEI_JI_LU_BEAN", in the form greenDAO's generator gives it.
 */
public class XiaoFeiJiLuBeanDao extends AbstractDao<XiaoFeiJiLuBean, Long> {

    public static final String TABLENAME = "XIAO_FEI_JI_LU_BEAN";

    /**
     * Properties of entity XiaoFeiJiLuBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal. The column is at cursor offset + ordinal and at
         * statement parameter ordinal + 1; _id is 0, so it reads at offset + 0 and binds at
         * parameter 1.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * The query in XiaoFeiJiLuDaoUtils filters on this property, the ID column.
         */
        public final static Property Id = new Property(1, int.class, "id", false, "ID");
        public final static Property Type_name = new Property(2, String.class, "type_name", false, "TYPE_NAME");
        public final static Property Currency_display = new Property(3, String.class, "currency_display", false, "CURRENCY_DISPLAY");
        public final static Property Jin_e = new Property(4, String.class, "jin_e", false, "JIN_E");
        public final static Property Ming_xi = new Property(5, String.class, "ming_xi", false, "MING_XI");
        public final static Property Name_zh_cn = new Property(6, String.class, "name_zh_cn", false, "NAME_ZH_CN");
        public final static Property Time = new Property(7, String.class, "time", false, "TIME");
        public final static Property Type_drawable = new Property(8, int.class, "type_drawable", false, "TYPE_DRAWABLE");
    }


    public XiaoFeiJiLuBeanDao(DaoConfig config) {
        super(config);
    }

    public XiaoFeiJiLuBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement is a no-op on an existing table.
        // DaoMaster.OpenHelper passes false, so it expects a fresh database.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The two int fields are NOT NULL and the texts are nullable, which matches how bindValues
        // and readEntity treat null.
        db.execSQL("CREATE TABLE " + constraint + "\"XIAO_FEI_JI_LU_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"TYPE_NAME\" TEXT," + // 2: type_name
                "\"CURRENCY_DISPLAY\" TEXT," + // 3: currency_display
                "\"JIN_E\" TEXT," + // 4: jin_e
                "\"MING_XI\" TEXT," + // 5: ming_xi
                "\"NAME_ZH_CN\" TEXT," + // 6: name_zh_cn
                "\"TIME\" TEXT," + // 7: time
                "\"TYPE_DRAWABLE\" INTEGER NOT NULL );"); // 8: type_drawable
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // DevOpenHelper passes true here so an upgrade does not fail when the table is already
        // gone.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"XIAO_FEI_JI_LU_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, XiaoFeiJiLuBean entity) {
        // Clearing matters because null fields are skipped below. A reused statement would
        // otherwise keep the previous entity's value in that slot instead of NULL.
        stmt.clearBindings();

        Long _id = entity.get_id();
        // A null _id leaves parameter 1 NULL, so on insert SQLite assigns the next autoincrement
        // id.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // Primitive fields are always bound; an unset int goes in as 0.
        stmt.bindLong(2, entity.getId());

        String type_name = entity.getType_name();
        if (type_name != null) {
            stmt.bindString(3, type_name);
        }

        String currency_display = entity.getCurrency_display();
        if (currency_display != null) {
            stmt.bindString(4, currency_display);
        }

        String jin_e = entity.getJin_e();
        if (jin_e != null) {
            stmt.bindString(5, jin_e);
        }

        String ming_xi = entity.getMing_xi();
        if (ming_xi != null) {
            stmt.bindString(6, ming_xi);
        }

        String name_zh_cn = entity.getName_zh_cn();
        if (name_zh_cn != null) {
            stmt.bindString(7, name_zh_cn);
        }

        String time = entity.getTime();
        if (time != null) {
            // Example: an entity whose time is null leaves parameter 8 unbound after
            // clearBindings, so the TIME column gets NULL.
            stmt.bindString(8, time);
        }
        stmt.bindLong(9, entity.getType_drawable());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, XiaoFeiJiLuBean entity) {
        // Wraps the platform statement so both overloads share the one binding routine above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row; the key is the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public XiaoFeiJiLuBean readEntity(Cursor cursor, int offset) {
        // Builds a new bean from one row. A NULL in a text column becomes null, while the int
        // columns are read directly.
        XiaoFeiJiLuBean entity = new XiaoFeiJiLuBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getInt(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // currency_display
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // jin_e
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ming_xi
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // name_zh_cn
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // time
            cursor.getInt(offset + 8) // type_drawable
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, XiaoFeiJiLuBean entity, int offset) {
        // Refills an existing bean instead of creating one, with the same per-column null handling
        // as the constructor form.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.getInt(offset + 1));
        entity.setType_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCurrency_display(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setJin_e(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMing_xi(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setName_zh_cn(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setType_drawable(cursor.getInt(offset + 8));
     }

    @Override
    protected final Long updateKeyAfterInsert(XiaoFeiJiLuBean entity, long rowId) {
        // Writes the generated row id back, so a later update or delete of the same object finds
        // its row.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(XiaoFeiJiLuBean entity) {
        // A null entity gives a null key here rather than an exception.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(XiaoFeiJiLuBean entity) {
        // An entity whose _id is null counts as not yet stored.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
