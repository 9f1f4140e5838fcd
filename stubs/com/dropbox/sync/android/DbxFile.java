// Stand-in for the Dropbox Sync API's DbxFile: an open handle on one file of the DbxFileSystem
// stand-in. Reads see the local copy; a write goes to the local copy and is uploaded on close;
// update() moves to a newer version that a sync has downloaded.
package com.dropbox.sync.android;

import android.os.Handler;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

public class DbxFile {

	public interface Listener {
		void onFileChange(DbxFile file);
	}

	private final DbxFileSystem fileSystem;
	final DbxPath path;
	private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<Listener>();
	private FileInputStream readStream;
	private FileOutputStream writeStream;
	private boolean written;
	private volatile boolean closed;

	DbxFile(DbxFileSystem fileSystem, DbxPath path, boolean created) {
		this.fileSystem = fileSystem;
		this.path = path;
		this.written = created;
	}

	/** The status of the version this handle reads. */
	public DbxFileStatus getSyncStatus() throws DbxException {
		checkOpen();
		return fileSystem.status(path);
	}

	/** The status of a newer version a sync has found, or null when there is none. */
	public DbxFileStatus getNewerStatus() throws DbxException {
		checkOpen();
		return fileSystem.newerStatus(path);
	}

	public void update() throws DbxException {
		checkOpen();
		fileSystem.update(path);
	}

	public synchronized FileInputStream getReadStream() throws DbxException {
		checkOpen();
		try {
			readStream = new FileInputStream(fileSystem.local(path));
			return readStream;
		} catch (FileNotFoundException e) {
			throw new DbxException("Cannot read " + path, e);
		}
	}

	public synchronized FileOutputStream getWriteStream() throws DbxException {
		checkOpen();
		try {
			writeStream = new FileOutputStream(fileSystem.local(path));
			written = true;
			return writeStream;
		} catch (FileNotFoundException e) {
			throw new DbxException("Cannot write " + path, e);
		}
	}

	public void addListener(Listener listener) {
		listeners.addIfAbsent(listener);
	}

	public void removeListener(Listener listener) {
		listeners.remove(listener);
	}

	/** Closes the handle; what was written through it is uploaded now. */
	public void close() {
		synchronized (this) {
			if (closed) {
				return;
			}
			closed = true;
			closeQuietly(readStream);
			closeQuietly(writeStream);
		}
		// This uploads at once on the caller's thread. The Dropbox Sync API queues the upload and
		// sends it in the background.
		fileSystem.closed(this, written);
	}

	/** Tells this handle's listeners, on the handler's thread, that the file changed. */
	void notifyListeners(Handler handler) {
		for (final Listener listener : listeners) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (!closed && listeners.contains(listener)) {
						listener.onFileChange(DbxFile.this);
					}
				}
			});
		}
	}

	private void checkOpen() {
		if (closed) {
			throw new IllegalStateException("DbxFile " + path + " is closed");
		}
	}

	private static void closeQuietly(java.io.Closeable stream) {
		if (stream != null) {
			try {
				stream.close();
			} catch (IOException e) {
			}
		}
	}
}
