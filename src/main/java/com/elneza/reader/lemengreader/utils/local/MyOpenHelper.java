/*
 * Opens the database through greenDAO's DevOpenHelper but replaces its upgrade step with
 * MigrationHelper. A version bump therefore migrates tables instead of only dropping and
 * recreating them. The listener supplies the drop-all and create-all steps, and data is carried
 * over for the tables of the three DAO classes passed at the end.
 */
package com.elneza.reader.lemengreader.utils.local;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.elneza.reader.lemengreader.gen.BookChapterBeanDao;
import com.elneza.reader.lemengreader.gen.BookChapterDetailEntityForPayPopupDao;
import com.elneza.reader.lemengreader.gen.CollBookBeanDao;
import com.elneza.reader.lemengreader.gen.DaoMaster;

import org.greenrobot.greendao.database.Database;

public class MyOpenHelper extends DaoMaster.DevOpenHelper {

    public MyOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, CollBookBeanDao.class, BookChapterBeanDao.class, BookChapterDetailEntityForPayPopupDao.class);
    }
}
