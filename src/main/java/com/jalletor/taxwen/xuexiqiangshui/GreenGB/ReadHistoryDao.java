/*
 * Maps ReadHistory to the READ_HISTORY table. The Properties ordinals, the CREATE TABLE columns,
 * the bind indexes and the cursor reads all follow the same order: id, USERID, ACTICLE_ID. Writes
 * go through bindValues and reads through readKey and readEntity. After an insert,
 * updateKeyAfterInsert copies the new row id into the entity. A new column needs the same position
 * in each of these places.
 */
package com.jalletor.taxwen.xuexiqiangshui.GreenGB;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalletor.taxwen.xuexiqiangshui.Bean.ReadHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "READ_HISTORY".
 */
public class ReadHistoryDao extends AbstractDao<ReadHistory, Long> {

    public static final String TABLENAME = "READ_HISTORY";

    /**
     * Properties of entity ReadHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals 0, 1 and 2 are the cursor offsets readEntity adds to its start offset.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Userid = new Property(1, String.class, "userid", false, "USERID");
        public final static Property ActicleId = new Property(2, String.class, "acticleId", false, "ACTICLE_ID");
    }

    public ReadHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite assign a new _id when none is bound and keeps ids of deleted
        // rows from being used again.
        db.execSQL("CREATE TABLE " + constraint + "\"READ_HISTORY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"USERID\" TEXT," +
                "\"ACTICLE_ID\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"READ_HISTORY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReadHistory entity) {
        // Clearing first matters because statements are reused: a null field is skipped, and
        // without the clear it would keep the previous row's value instead of becoming NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // A null id is left unbound, so the database assigns one.
            stmt.bindLong(1, id);
        }
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(2, userid);
        }
        String acticleId = entity.getActicleId();
        if (acticleId != null) {
            stmt.bindString(3, acticleId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ReadHistory entity) {
        // Same binding as the overload above, for a plain SQLiteStatement.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(2, userid);
        }
        String acticleId = entity.getActicleId();
        if (acticleId != null) {
            stmt.bindString(3, acticleId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ReadHistory readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal: with offset 3 the id is read at 3,
        // userid at 4 and acticleId at 5; a NULL column gives null.
        return new ReadHistory(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, ReadHistory entity, int offset) {
        // Fills an existing object in place with the same reads.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setActicleId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(ReadHistory entity, long rowId) {
        // Copies the new row id into the entity so later updates and deletes of this same object
        // find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ReadHistory entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ReadHistory entity) {
        // A null id means the record has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
