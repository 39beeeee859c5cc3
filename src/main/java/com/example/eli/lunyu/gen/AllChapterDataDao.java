/*
 * greenDAO mapping between AllChapterData and the ALL_CHAPTER_DATA table. createTable and
 * dropTable manage the table, and the bindValues overloads write an entity's three fields into a
 * statement. The readEntity methods and readKey read them back from a cursor, and
 * updateKeyAfterInsert stores the new row id into the entity. These methods rely on one fixed
 * column order: chapterid, then chaptername, then parentid. The order declared in Properties, the
 * CREATE TABLE statement, the bind indexes and the cursor offsets must all change together.
 */
package com.example.eli.lunyu.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.example.eli.lunyu.data.AllChapterData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class AllChapterDataDao extends AbstractDao<AllChapterData, Long> {

    public static final String TABLENAME = "ALL_CHAPTER_DATA";

    /**
     * Properties of entity AllChapterData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position, which readEntity uses as its cursor offset,
         * and true marks the primary key. Its column is named _id, not CHAPTERID.
         */
        public final static Property Chapterid = new Property(0, Long.class, "chapterid", true, "_id");
        public final static Property Chaptername = new Property(1, String.class, "chaptername", false, "CHAPTERNAME");
        public final static Property Parentid = new Property(2, String.class, "parentid", false, "PARENTID");
    }

    public AllChapterDataDao(DaoConfig config) {
        super(config);
    }

    public AllChapterDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Declaring _id as INTEGER PRIMARY KEY makes it SQLite's rowid, so a row inserted with a
        // null chapterid gets an id chosen by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"ALL_CHAPTER_DATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: chapterid
                "\"CHAPTERNAME\" TEXT," + // 1: chaptername
                "\"PARENTID\" TEXT);"); // 2: parentid
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALL_CHAPTER_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AllChapterData entity) {
        // Clearing first stops a reused statement from keeping the previous entity's values in
        // slots skipped for null fields; a slot left unbound is written as NULL.
        stmt.clearBindings();
 
        Long chapterid = entity.getChapterid();
        if (chapterid != null) {
            // Statement slots are 1-based while Property positions are 0-based, so slot = position
            // + 1. For example, chaptername at position 1 binds to slot 2.
            stmt.bindLong(1, chapterid);
        }
 
        String chaptername = entity.getChaptername();
        if (chaptername != null) {
            stmt.bindString(2, chaptername);
        }
 
        String parentid = entity.getParentid();
        if (parentid != null) {
            stmt.bindString(3, parentid);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AllChapterData entity) {
        stmt.clearBindings();
 
        Long chapterid = entity.getChapterid();
        if (chapterid != null) {
            stmt.bindLong(1, chapterid);
        }
 
        String chaptername = entity.getChaptername();
        if (chaptername != null) {
            stmt.bindString(2, chaptername);
        }
 
        String parentid = entity.getParentid();
        if (parentid != null) {
            stmt.bindString(3, parentid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, for example 0 for a plain
        // query, and the key is always the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AllChapterData readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull so that SQL NULL becomes a Java null rather than 0 or
        // an empty value.
        AllChapterData entity = new AllChapterData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // chapterid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // chaptername
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // parentid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AllChapterData entity, int offset) {
        // Fills an existing instance instead of creating one, for refreshing an entity that is
        // already held.
        entity.setChapterid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChaptername(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setParentid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AllChapterData entity, long rowId) {
        // Example: an entity inserted with a null chapterid that SQLite stores as row 7 gets
        // chapterid 7 here, so later update or delete calls can find it by key.
        entity.setChapterid(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AllChapterData entity) {
        if(entity != null) {
            return entity.getChapterid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(AllChapterData entity) {
        return entity.getChapterid() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true allows update() to rewrite rows by their key.
        return true;
    }

}
