/*
 * Forwards every IResponseBodyDao call to the DAO supplied by DatabaseHolder, guarding each call
 * so a missing DAO turns writes into no-ops, lookups into null and hasValue into false. The single
 * instance fetches the DAO once in its constructor and keeps it.
 */
package mediation.db;

import com.zero.mediation.bean.ResponseBody;
import com.zero.mediation.db.IResponseBodyDao;

import java.util.List;

public class ResponseBodyDaoDelegate implements IResponseBodyDao {

    public IResponseBodyDao dao;
    public static ResponseBodyDaoDelegate instance;

    /**
     * Fetching the DAO here also forces the database holder and its database into existence.
     */
    public ResponseBodyDaoDelegate() {
        dao = DatabaseHolder.getInstance().getDao();
    }

    public static ResponseBodyDaoDelegate getInstance() {
        if (instance == null) {
            synchronized (ResponseBodyDaoDelegate.class) {
                if (instance == null) {
                    instance = new ResponseBodyDaoDelegate();
                }
            }
        }
        return instance;
    }

    @Override
    public void insertAll(ResponseBody... bodies) {
        if (dao != null) {
            dao.insertAll(bodies);
        }
    }

    @Override
    public void delete(ResponseBody body) {
        if (dao != null) {
            dao.delete(body);
        }
    }

    @Override
    public void update(ResponseBody body) {
        if (dao != null) {
            dao.update(body);
        }
    }

    @Override
    public void deleteAll() {
        if (dao != null) {
            dao.deleteAll();
        }
    }

    @Override
    public ResponseBody getAdMsgById(String slotId) {
        if (dao != null) {
            return dao.getAdMsgById(slotId);
        }
        return null;
    }

    @Override
    public List<ResponseBody> getAll() {
        if (dao != null) {
            return dao.getAll();
        }
        // Unlike the underlying DAO, which returns an empty list, this returns null when no DAO is
        // present, so callers must check for null.
        return null;
    }

    @Override
    public boolean hasValue() {
        if (dao != null) {
            return dao.hasValue();
        }
        return false;
    }
}
