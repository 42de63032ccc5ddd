// Stand-in for Firebase's cross-process lock (shrunk name j91): a lock on a file in the app's files folder, taken by a and
// released by b; a is null when the lock can't be had.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;

public final class j91 {
    private final FileChannel channel;
    private final FileLock lock;

    private j91(FileChannel channel, FileLock lock) {
        this.channel = channel;
        this.lock = lock;
    }

    public static j91 a(Context context, String name) {
        FileChannel channel = null;
        try {
            channel = new RandomAccessFile(new File(context.getFilesDir(), name), "rw").getChannel();
            return new j91(channel, channel.lock());
        } catch (IOException | Error | OverlappingFileLockException e) {
            Log.e("CrossProcessLock", "Lock " + name + " not taken", e);
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) {
                }
            }
            return null;
        }
    }

    public void b() {
        try {
            lock.release();
            channel.close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "Lock not released", e);
        }
    }
}
