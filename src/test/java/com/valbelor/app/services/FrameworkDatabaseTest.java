/*
 * Starts a download from the test download screen and checks its record in framework_db through a
 * separate greenDAO session. IdentityScopeType.None keeps the session from caching entities, so
 * each load reads the rows afresh. The test waits until there is exactly one task and it is in the
 * completed state. It then checks that the completed size equals the file's length, and that the
 * last stored range ends at the last byte and carries the task's url.
 */
package com.valbelor.app.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valbelor.app.Launcher;
import com.valbelor.app.R;
import com.valbelor.app.StandInApp;
import com.valbelor.app.test.TestDownloadActivity;
import com.valbelor.framework.database.DatabaseOpenHelper;
import com.valbelor.framework.database.FrameworkDaoMaster;
import com.valbelor.framework.downloader.bean.DownloadRange;
import com.valbelor.framework.downloader.bean.DownloadTask;
import com.valbelor.framework.downloader.bean.DownloadTaskDao;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class FrameworkDatabaseTest {

    @Test
    public void theDownloadTaskIsKeptInTheFrameworkDatabase() {
        TestDownloadActivity screen = Robolectric.buildActivity(TestDownloadActivity.class).setup().get();
        screen.findViewById(R.id.test).performClick();

        // A new session over the same file, as the next start of the app opens it, reads the one
        // row that DatabaseManager wrote and updated while the file came in.
        Database db = new DatabaseOpenHelper(screen, "framework_db").getWritableDb();
        DownloadTaskDao dao = new FrameworkDaoMaster(db).newSession(IdentityScopeType.None).getDownloadTaskDao();
        // Polling both the count and the state allows for the row being written first and
        // completed later; a second row would fail the count.
        assertTrue(Launcher.waitFor(() -> dao.count() == 1
                && dao.loadAll().get(0).state == DownloadTask.STATE_COMPLETED, 10000));
        DownloadTask stored = dao.loadAll().get(0);
        assertEquals(new File(stored.filePath).length(), stored.completedSize);
        // The ranges come back through RangeArrayConverter.
        DownloadRange last = stored.ranges[stored.ranges.length - 1];
        // A range's end is the index of its last byte, so for 1000 bytes the last range must end
        // at 999.
        assertEquals(stored.totalSize - 1, last.to);
        assertEquals(stored.url, last.url);
        // Closes the connection this test opened on the database file.
        db.close();
    }
}
