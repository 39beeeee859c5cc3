/*
 * Lazily created singleton that wraps the AllChapterData DAO with load, insert, save, query and
 * delete helpers. The DAO is taken from GreenDaoManager's session on the first getInstance call
 * and kept afterwards. Every method then goes straight to that one DAO, so callers share a single
 * database view of the chapter table.
 */
package com.example.eli.lunyu.manager;

import android.text.TextUtils;

import com.example.eli.lunyu.data.AllChapterData;
import com.example.eli.lunyu.db.GreenDaoManager;
import com.example.eli.lunyu.gen.AllChapterDataDao;

import java.util.List;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class AllChapterManager {
    private static AllChapterManager instance;
    private AllChapterDataDao allChapterDataDao;

    /**
     * Synchronized so that two threads calling this at the same time cannot create two instances.
     * The DAO is captured only once, so a session replaced later is not picked up.
     */
    public static synchronized  AllChapterManager getInstance(){
        if(instance == null){
            instance = new AllChapterManager();
            instance.allChapterDataDao = GreenDaoManager.getInstance().getSession().getAllChapterDataDao();
        }
        return instance;
    }

    private AllChapterManager(){
    }

    //根据ID加载对象
    public AllChapterData loadChapterData(long id){
        if(!TextUtils.isEmpty(id + "")){
            // load returns null when no row has this key.
            return allChapterDataDao.load(id);
        }
        return null;
    }

    //加载所有对象
    public List<AllChapterData> loadAllChapterData(){
        return allChapterDataDao.loadAll();
    }

    //删除数据
    public void deleteChapterData(Long id){
        // Looks the row up before deleting it. unique() returns null when nothing matches and
        // throws if more than one row matches, but a primary-key match yields at most one row.
        AllChapterData chapterData = allChapterDataDao.queryBuilder()
                .where(AllChapterDataDao.Properties.Chapterid.eq(id))
                .build()
                .unique();
        if(chapterData != null){
            allChapterDataDao.deleteByKey(id);
        }
    }

    public void insertChapterData(AllChapterData chapterData){
        if(chapterData != null) {
            // insert fails on an existing key; saveChapterData overwrites such a row instead.
            allChapterDataDao.insert(chapterData);
        }
    }

    public List<AllChapterData> queryChapterData(String sql, String... conditions){
        // greenDAO's queryRaw places sql after its own SELECT ... FROM clause, so sql holds the
        // WHERE part with ? placeholders that conditions fill in order.
        return allChapterDataDao.queryRaw(sql, conditions);
    }

    public long saveChapterData(AllChapterData chapterData){
        return allChapterDataDao.insertOrReplace(chapterData);
    }

    public void saveChapterDataLists(final List<AllChapterData> list){
        if(list == null || list.isEmpty()) return;
        // Runs the whole loop in one transaction: the rows are written together, and an exception
        // rolls all of them back. Rows with an existing key are replaced.
        allChapterDataDao.getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                for(int i = 0; i < list.size();i++){
                    AllChapterData chapterData = list.get(i);
                    allChapterDataDao.insertOrReplace(chapterData);
                }
            }
        });
    }

    public List<AllChapterData> queryChapterDataLists(String parentid){
        QueryBuilder<AllChapterData> qb = allChapterDataDao.queryBuilder();
        // Matches parentid exactly, returning every chapter listed under that parent, or an empty
        // list.
        Query<AllChapterData> query = qb.where(AllChapterDataDao.Properties.Parentid.eq(parentid)
        ).build();
        return query.list();
    }

    public void deleteAllChapterData(){
        allChapterDataDao.deleteAll();
    }

    //根据ID删除
    public void deleteChapterData(long id){
        // Java picks this overload for a primitive long argument and the Long overload for a boxed
        // value. Only the Long overload checks that the row exists first.
        allChapterDataDao.deleteByKey(id);
    }

    public void deleteChapterData(AllChapterData chapterData) {
        allChapterDataDao.delete(chapterData);
    }
}
