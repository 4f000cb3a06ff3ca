package com.evvania.smartband.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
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
        crashing.join();

        File[] reports = RuntimeEnvironment.getApplication().getFilesDir().listFiles((dir, name) -> name.endsWith(".txt"));
        assertEquals(1, reports.length);
        String report = new String(Files.readAllBytes(reports[0].toPath()));
        assertTrue(report.contains("Crash Log Head"));
        assertTrue(report.contains("java.lang.IllegalStateException: band lost"));
        assertTrue(report.contains("java.lang.ArithmeticException: divide by zero"));
    }
}
