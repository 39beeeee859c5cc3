/*
 * Maps DetailEntity objects to rows of DETAIL_ENTITY for greenDAO and back. bindValues binds each
 * non-null field to its positional parameter, readEntity builds or refills an entity from
 * consecutive cursor columns starting at an offset, and updateKeyAfterInsert writes the new row id
 * back into the entity. Column order in Properties, createTable, bindValues and readEntity is
 * matched by position, so a change in one must be made in all four.
 */
package com.example.eli.lunyu.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO mapping of DetailEntity to table DETAIL_ENTITY, keyed by the Long id.
 */
public class DetailEntityDao extends AbstractDao<DetailEntity, Long> {

    public static final String TABLENAME = "DETAIL_ENTITY";

    /**
     * Ordinals are cursor offsets; ordinal plus one is the bind index.
     */
    public static class Properties {
        /**
         * Id is the primary key on _id; parentid and parentname are stored as text, not as a
         * foreign key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Parentid = new Property(2, String.class, "parentid", false, "PARENTID");
        public final static Property Parentname = new Property(3, String.class, "parentname", false, "PARENTNAME");
    }

    public DetailEntityDao(DaoConfig config) {
        super(config);
    }

    public DetailEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true makes the create a no-op when the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DETAIL_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"PARENTID\" TEXT," + // 2: parentid
                "\"PARENTNAME\" TEXT);"); // 3: parentname
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DETAIL_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DetailEntity entity) {
        // Null fields skip binding, so old values are cleared first.
        stmt.clearBindings();

        // A null id stays unbound, so the INTEGER PRIMARY KEY column gets the next row id on
        // insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        // Bind index is the property ordinal plus one: parentid is ordinal 2, bind index 3.
        String parentid = entity.getParentid();
        if (parentid != null) {
            stmt.bindString(3, parentid);
        }

        String parentname = entity.getParentname();
        if (parentname != null) {
            stmt.bindString(4, parentname);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DetailEntity entity) {
        // Mirrors the DatabaseStatement overload for the SQLiteStatement path; keep the two in
        // step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String parentid = entity.getParentid();
        if (parentid != null) {
            stmt.bindString(3, parentid);
        }

        String parentname = entity.getParentname();
        if (parentname != null) {
            stmt.bindString(4, parentname);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, without building an entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DetailEntity readEntity(Cursor cursor, int offset) {
        // isNull is checked before each read because getLong on a NULL column returns 0; a row
        // with PARENTID NULL gives parentid null.
        DetailEntity entity = new DetailEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // parentid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // parentname
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DetailEntity entity, int offset) {
        // Overwrites every field of the given entity, replacing what it held before, with null
        // where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setParentid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setParentname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(DetailEntity entity, long rowId) {
        // Stores SQLite's new row id in the entity, so it has a key for later updates and deletes.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DetailEntity entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DetailEntity entity) {
        // false before the first insert of an entity created with a null id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets update rewrite the stored row for this entity's key.
        return true;
    }

}
