/*
 * Checks the crash handler in two steps. First, UnCeHandler must already be the default handler,
 * and a thread that dies from an exception must leave one .txt report in the app's files folder.
 * Then a new UnCeHandler must pass the throwable on to whatever default handler was set when it
 * was built.
 */
package com.evvania.smartband.utils;

import com.evvania.smartband.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UnCeHandlerTest {

    @Test
    public void anUncaughtExceptionIsWrittenToTheFilesFolder() throws Exception {
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof UnCeHandler);
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("band lost", new ArithmeticException("divide by zero"));
        });
        crashing.start();
        // The handler runs on the dying thread before it ends, so after join the report has been
        // written.
        crashing.join();

        File[] reports = RuntimeEnvironment.getApplication().getFilesDir().listFiles((dir, name) -> name.endsWith(".txt"));
        assertEquals(1, reports.length);
        String report = new String(Files.readAllBytes(reports[0].toPath()));
        assertTrue(report.contains("Crash Log Head"));
        // The cause's line is checked too, so the report must hold the chained cause as well as
        // the top exception.
        assertTrue(report.contains("java.lang.IllegalStateException: band lost"));
        assertTrue(report.contains("java.lang.ArithmeticException: divide by zero"));

        // then the crash goes on to the handler that was there before, which ends the app
        Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
        Throwable[] handedOn = new Throwable[1];
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn[0] = e);
        // Built while the recorder is the default, so the recorder is the handler this one passes
        // crashes on to; the installed handler is put back straight after.
        UnCeHandler handler = new UnCeHandler((MyApplication) RuntimeEnvironment.getApplication());
        Thread.setDefaultUncaughtExceptionHandler(installed);
        IllegalStateException crash = new IllegalStateException("band lost again");
        handler.uncaughtException(Thread.currentThread(), crash);
        assertSame(crash, handedOn[0]);
    }
}
