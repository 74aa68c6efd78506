package com.ixdabex.moneygovernor.utils;

import com.ixdabex.moneygovernor.MyApp;

import db.DaoMaster;
import db.DaoSession;
import db.HotSearchBeanDao;

/**
 * Holds the one greenDAO session of the app. initGreenDao runs in MyApp.onCreate, after
 * MyApp.getInstance() is set.
 */
public class GreenDaoHelper {

    private static DaoSession daoSession;

    public static void initGreenDao() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(MyApp.getInstance(), "moneygovernor.db");
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static HotSearchBeanDao getHotSearchBeanDao() {
        return daoSession.getHotSearchBeanDao();
    }
}
