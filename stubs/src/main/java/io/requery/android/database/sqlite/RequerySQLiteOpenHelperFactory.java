// Stand-in for requery sqlite-android's RequerySQLiteOpenHelperFactory (io.requery.android.database.sqlite), for
// this build: that library bundles its own SQLite; here the databases open on the platform's SQLite through
// androidx's FrameworkSQLiteOpenHelperFactory.
package io.requery.android.database.sqlite;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public final class RequerySQLiteOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {
    private final SupportSQLiteOpenHelper.Factory delegate = new FrameworkSQLiteOpenHelperFactory();

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return delegate.create(configuration);
    }
}
