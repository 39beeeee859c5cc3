/*
 * Lazily created singleton that wraps the DetailEntity DAO with load, insert, save, query, rename
 * and delete helpers. The DAO is taken from GreenDaoManager's session on the first getInstance
 * call and kept in a field. updateDetailData fetches the DAO from the session again on each call,
 * while the other methods use the field. Rows are addressed by Id, by exact Name or by Parentid.
 */
package com.example.eli.lunyu.manager;

import android.text.TextUtils;

import com.example.eli.lunyu.db.GreenDaoManager;
import com.example.eli.lunyu.gen.DetailEntity;
import com.example.eli.lunyu.gen.DetailEntityDao;

import java.util.List;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class DetailManager {
    private static DetailManager instance;
    private DetailEntityDao detailEntityDao;

    public static synchronized DetailManager getInstance(){
        if(instance == null){
            instance = new DetailManager();
            instance.detailEntityDao = GreenDaoManager.getInstance().getSession().getDetailEntityDao();
        }
        return instance;
    }

    private DetailManager(){
    }

    //判断Dao是否为空
    public boolean isDetailEntityDaoNull() {
        if (detailEntityDao == null)
            return true;
        return false;
    }

    //根据ID加载对象
    public DetailEntity loadDetailData(long detailId){
        if(!TextUtils.isEmpty(detailId + "")){
            // load returns null when no row has this key.
            return detailEntityDao.load(detailId);
        }
        return null;
    }

    //加载所有对象
    public List<DetailEntity> loadAllDetailData(){
        return detailEntityDao.loadAll();
    }

    //更新数据
    public void updateDetailData(String lastName, String name) {
        // Finds the single row named lastName and renames it to name; if no row matches, nothing
        // changes. unique() throws if several rows share lastName.
        DetailEntity detailEntity = GreenDaoManager.getInstance().getSession().getDetailEntityDao().queryBuilder()
                .where(DetailEntityDao.Properties.Name.eq(lastName))
                .build()
                .unique();
        if (detailEntity != null) {
            detailEntity.setName(name);
            GreenDaoManager.getInstance().getSession().getDetailEntityDao().update(detailEntity);
        }
    }

    //删除数据
    public void deleteDetailData(String name){
        // Deletes by the found row's Id, so the name must identify at most one row; unique()
        // throws if more than one matches.
        DetailEntity detailEntity = detailEntityDao.queryBuilder()
                .where(DetailEntityDao.Properties.Name.eq(name))
                .build()
                .unique();
        if(detailEntity != null){
            detailEntityDao.deleteByKey(detailEntity.getId());
        }
    }

    //删除数据
    public void deleteDetailData(Long id){
        // Looks the row up by Id first, so deleting a missing id does nothing.
        DetailEntity detailEntity = detailEntityDao.queryBuilder()
                .where(DetailEntityDao.Properties.Id.eq(id))
                .build()
                .unique();
        if(detailEntity != null){
            detailEntityDao.deleteByKey(id);
        }
    }

    public void insertDetailData(DetailEntity detailData){
        if(detailData != null) {
            // insert fails if the key already exists; saveDetailData overwrites the row instead.
            detailEntityDao.insert(detailData);
        }
    }

    public List<DetailEntity> queryDetailData(String sql, String... conditions){
        // sql is the clause that follows greenDAO's SELECT ... FROM part, and conditions fill its
        // ? placeholders.
        return detailEntityDao.queryRaw(sql, conditions);
    }

    public long saveDetailData(DetailEntity detailData){
        return detailEntityDao.insertOrReplace(detailData);
    }

    public void saveDetailDataLists(final List<DetailEntity> list){
        if(list == null || list.isEmpty()) return;
        // All rows are written in one transaction and commit together; rows with an existing key
        // are replaced.
        detailEntityDao.getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                for(int i = 0; i < list.size();i++){
                    DetailEntity detailData = list.get(i);
                    detailEntityDao.insertOrReplace(detailData);
                }
            }
        });
    }

    public List<DetailEntity> queryDetailDataLists(String parentid){
        QueryBuilder<DetailEntity> qb = detailEntityDao.queryBuilder();
        // Returns every entity whose Parentid equals the argument, or an empty list.
        Query<DetailEntity> query = qb.where(DetailEntityDao.Properties.Parentid.eq(parentid)
        ).build();
        return query.list();
    }

    public void deleteAllDetailData(){
        detailEntityDao.deleteAll();
    }

    //根据ID删除
    public void deleteDetailData(long id){
        // Chosen for a primitive long argument; this overload deletes by key without looking the
        // row up.
        detailEntityDao.deleteByKey(id);
    }

    public void deleteDetailData(DetailEntity detailEntity) {
        detailEntityDao.delete(detailEntity);
    }
}
