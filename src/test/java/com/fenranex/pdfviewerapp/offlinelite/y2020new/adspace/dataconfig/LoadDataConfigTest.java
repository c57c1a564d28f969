/*
 * Checks that LoadDataConfig fetches the remote ad config through RetrofitClient and copies its
 * fields into the PdfConfig.FILE_DATA_APP preferences. A loopback HttpServer serves the queued
 * bodies in order, one per request, and RetrofitClient's base URL is pointed at it before the
 * first load. Only the first body's leading entry is saved. A second load that receives an empty
 * data array must leave those saved values as they were.
 */
package com.fenranex.pdfviewerapp.offlinelite.y2020new.adspace.dataconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenranex.pdfviewerapp.offlinelite.y2020new.AppTestCase;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Queue;

/** The remote ad config, served from this machine at the file's path. */
public class LoadDataConfigTest extends AppTestCase {

    @Test
    public void firstEntryIsSavedAndAnEmptyFileLeavesIt() throws Exception {
        // Each request removes one body, so a third request would make the handler throw
        // NoSuchElementException.
        Queue<String> files = new ArrayDeque<>(Arrays.asList(
                "{\"data\":[{\"is-alive-store\":false,\"ad-priority\":2,\"time-bettwen-in\":45,"
                        + "\"package-name-replace\":\"com.example.next\"},{\"time-bettwen-in\":9}]}",
                "{\"data\":[]}"));
        // Port 0 lets the system pick a free port, which getAddress reads back to build the client
        // URL.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/example-user/app-clean/master/pdfviewerpro.txt", exchange -> {
            byte[] body = files.remove().getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            // getClient must run before Instance so that the load reaches this server.
            RetrofitClient.getClient("http://localhost:" + server.getAddress().getPort() + "/");
            SharedPreferences prefs = app.getSharedPreferences(PdfConfig.FILE_DATA_APP, Context.MODE_PRIVATE);
            new LoadDataConfig().Instance(app);
            // saveData writes the package name last.
            waitFor(() -> "com.example.next".equals(prefs.getString(PdfConfig.PACKAGE_NAME_RAPLACE, null)));
            // The second entry's time-bettwen-in of 9 is never saved; 45 comes from the first
            // entry.
            assertEquals(45, prefs.getInt(PdfConfig.TIME_SHOW_BETTWEN_IN_APP, 0));
            assertEquals(2, prefs.getInt(PdfConfig.AD_PRIORITY, 0));
            assertFalse(prefs.getBoolean(PdfConfig.IS_ON_IN_STORE, true));

            new LoadDataConfig().Instance(app);
            // An empty queue means the second response has been served. The 200 ms sleep leaves
            // time for it to be handled before the test checks that 45 survived.
            waitFor(files::isEmpty);
            Thread.sleep(200);
            assertEquals(45, prefs.getInt(PdfConfig.TIME_SHOW_BETTWEN_IN_APP, 0));
        } finally {
            server.stop(0);
        }
    }
}
