/*
 * Maps DetailData objects to rows of DETAIL_DATA for greenDAO and back. Writes go through
 * bindValues, which binds each non-null field to its column by position. Reads go through
 * readEntity, which builds or refills a DetailData from consecutive cursor columns starting at an
 * offset, and after an insert updateKeyAfterInsert copies the new row id into the entity. Column
 * positions in Properties, createTable, bindValues and readEntity must stay in the same order,
 * since the code matches them by number, not by name.
 */
package com.example.eli.lunyu.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.example.eli.lunyu.data.DetailData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO mapping of DetailData to table DETAIL_DATA, keyed by the Long id.
 */
public class DetailDataDao extends AbstractDao<DetailData, Long> {

    public static final String TABLENAME = "DETAIL_DATA";

    /**
     * Ordinals are cursor offsets; ordinal plus one is the bind index.
     */
    public static class Properties {
        /**
         * Id is flagged as the primary key and maps to column _id; the other five are plain text
         * columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property Translation = new Property(3, String.class, "translation", false, "TRANSLATION");
        public final static Property Commentary = new Property(4, String.class, "commentary", false, "COMMENTARY");
        public final static Property Appreciation = new Property(5, String.class, "appreciation", false, "APPRECIATION");
    }

    public DetailDataDao(DaoConfig config) {
        super(config);
    }

    public DetailDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the statement fails if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DETAIL_DATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"CONTENT\" TEXT," + // 2: content
                "\"TRANSLATION\" TEXT," + // 3: translation
                "\"COMMENTARY\" TEXT," + // 4: commentary
                "\"APPRECIATION\" TEXT);"); // 5: appreciation
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the statement fails when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DETAIL_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DetailData entity) {
        // Null fields skip binding, so old values are cleared first.
        stmt.clearBindings();

        // A null id is left unbound, so SQLite's INTEGER PRIMARY KEY assigns the next row id on
        // insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Bind indexes start at 1: name is cursor column 1 but bind index 2.
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }

        String translation = entity.getTranslation();
        if (translation != null) {
            stmt.bindString(4, translation);
        }

        String commentary = entity.getCommentary();
        if (commentary != null) {
            stmt.bindString(5, commentary);
        }

        String appreciation = entity.getAppreciation();
        if (appreciation != null) {
            stmt.bindString(6, appreciation);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DetailData entity) {
        // Same bindings as the DatabaseStatement overload, for greenDAO's plain SQLiteStatement
        // path; the two must change together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }

        String translation = entity.getTranslation();
        if (translation != null) {
            stmt.bindString(4, translation);
        }

        String commentary = entity.getCommentary();
        if (commentary != null) {
            stmt.bindString(5, commentary);
        }

        String appreciation = entity.getAppreciation();
        if (appreciation != null) {
            stmt.bindString(6, appreciation);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets this read a row whose columns start partway along the cursor; the key sits
        // at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DetailData readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, since getLong on a NULL column yields 0 rather
        // than null; a row whose _id is NULL gives an entity with id null, not 0.
        DetailData entity = new DetailData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // translation
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // commentary
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // appreciation
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DetailData entity, int offset) {
        // Refills an existing entity in place instead of creating one, using the same offsets as
        // the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTranslation(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCommentary(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAppreciation(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(DetailData entity, long rowId) {
        // The row id SQLite returns becomes the entity's key, so a DetailData inserted with id
        // null holds its new _id afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DetailData entity) {
        // Returns null for a null entity instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DetailData entity) {
        // A null id means the entity has no key yet, as before its first insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets update calls rewrite an existing row by its key.
        return true;
    }

}
