/*
 * Lazily created singleton that wraps the DetailData DAO with load, insert, save, query and delete
 * helpers. The DAO is taken from GreenDaoManager's session on the first getInstance call and
 * reused by every method. Lookups go by the Id key, or by an exact match on the Name column.
 */
package com.example.eli.lunyu.manager;

import android.text.TextUtils;

import com.example.eli.lunyu.data.DetailData;
import com.example.eli.lunyu.db.GreenDaoManager;
import com.example.eli.lunyu.gen.DetailDataDao;

import java.util.List;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class ChapterManager {
    private static ChapterManager instance;
    private DetailDataDao detailDataDao;

    /**
     * Synchronized so that concurrent first calls create one instance; the DAO reference is set
     * only at that point.
     */
    public static synchronized  ChapterManager getInstance(){
        if(instance == null){
            instance = new ChapterManager();
            instance.detailDataDao = GreenDaoManager.getInstance().getSession().getDetailDataDao();
        }
        return instance;
    }

    private ChapterManager(){
    }

    //根据ID加载对象
    public DetailData loadDetailData(long detailId){
        if(!TextUtils.isEmpty(detailId + "")){
            // load returns null when no row has this key.
            return detailDataDao.load(detailId);
        }
        return null;
    }

    //加载所有对象
    public List<DetailData> loadDetailData(){
        return detailDataDao.loadAll();
    }

    //删除数据
    public void deleteDetailData(Long id){
        // unique() returns null when no row has this Id, so nothing is deleted in that case.
        DetailData detailData = detailDataDao.queryBuilder()
                .where(DetailDataDao.Properties.Id.eq(id))
                .build()
                .unique();
        if(detailData != null){
            detailDataDao.deleteByKey(id);
        }
    }

    public void insertDetailData(DetailData detailData){
        if(detailData != null) {
            // A plain insert fails if the key already exists; saveDetailData replaces the row
            // instead.
            detailDataDao.insert(detailData);
        }
    }

    public List<DetailData> queryDetailData(String sql, String... conditions){
        // sql is the clause that follows the SELECT ... FROM part, and conditions fill its ?
        // placeholders in order.
        return detailDataDao.queryRaw(sql, conditions);
    }

    public long saveDetailData(DetailData detailData){
        return detailDataDao.insertOrReplace(detailData);
    }

    public void saveDetailDataLists(final List<DetailData> list){
        if(list == null || list.isEmpty()) return;
        // The whole batch runs in one transaction; if any insertOrReplace throws, the earlier rows
        // are rolled back.
        detailDataDao.getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                for(int i = 0; i < list.size();i++){
                    DetailData detailData = list.get(i);
                    detailDataDao.insertOrReplace(detailData);
                }
            }
        });
    }

    public List<DetailData> queryDetailDataLists(String name){
        QueryBuilder<DetailData> qb = detailDataDao.queryBuilder();
        // Exact match on Name; returns an empty list when no row matches.
        Query<DetailData> query = qb.where(DetailDataDao.Properties.Name.eq(name)
        ).build();
        return query.list();
    }

    public void deleteAllDetailData(){
        detailDataDao.deleteAll();
    }

    //根据ID删除
    public void deleteDetailData(long id){
        // Takes the primitive-long overload, which deletes without checking first; a boxed Long
        // argument goes to the overload that looks the row up.
        detailDataDao.deleteByKey(id);
    }

    public void deleteDetailData(DetailData detailData) {
        detailDataDao.delete(detailData);
    }
}
