// Stand-in for the Dropbox Sync API's DbxFileSystem: syncs the files of a plain "remote" folder
// with the client's local copy. A sync compares each remote file's stamp (modification time and
// size) with what this client last saw; a change made by any other writer is downloaded as a
// newer version and reported to the path and file listeners on the main looper. While a path is
// watched the file system syncs on its own every SYNC_INTERVAL ms (on the main looper).
package com.dropbox.sync.android;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class DbxFileSystem {

	public interface PathListener {
		enum Mode {
			PATH_ONLY
		}

		void onPathChange(DbxFileSystem fileSystem, DbxPath path, Mode mode);
	}

	/** How often a watched file system syncs on its own. */
	static final long SYNC_INTERVAL = 2000;

	private static final Map<File, DbxFileSystem> FILE_SYSTEMS = new HashMap<File, DbxFileSystem>();

	private final File remoteDir;
	private final File cacheDir;
	private final File filesDir;
	private final File newerDir;
	private final File stateFile;
	/** "seen:" + path: stamp of the remote version the local copy holds; "newer:" + path: stamp of a downloaded newer one. */
	private final Properties state = new Properties();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final List<Watch> watches = new ArrayList<Watch>();
	private final List<DbxFile> openFiles = new ArrayList<DbxFile>();
	private boolean firstSyncDone;
	private boolean shutDown;

	private final Runnable poll = new Runnable() {
		@Override
		public void run() {
			try {
				// The poll copies files on the main looper's thread. The Dropbox Sync API does its
				// transfers on its own background threads.
				syncNowAndWait();
			} catch (DbxException e) {
			}
			synchronized (DbxFileSystem.this) {
				if (!shutDown && !watches.isEmpty()) {
					mainHandler.postDelayed(this, SYNC_INTERVAL);
				}
			}
		}
	};

	private DbxFileSystem(DbxAccount account) {
		remoteDir = account.remoteDir;
		cacheDir = account.cacheDir;
		filesDir = new File(cacheDir, "files");
		newerDir = new File(cacheDir, "newer");
		stateFile = new File(cacheDir, "state.properties");
		remoteDir.mkdirs();
		filesDir.mkdirs();
		if (stateFile.isFile()) {
			try (InputStream in = new FileInputStream(stateFile)) {
				state.load(in);
			} catch (IOException e) {
			}
		}
	}

	/** The file system of the account, one per local copy. */
	public static DbxFileSystem forAccount(DbxAccount account) {
		if (account == null) {
			throw new IllegalArgumentException("No linked account");
		}
		synchronized (FILE_SYSTEMS) {
			DbxFileSystem fileSystem = FILE_SYSTEMS.get(account.cacheDir);
			if (fileSystem == null) {
				fileSystem = new DbxFileSystem(account);
				FILE_SYSTEMS.put(account.cacheDir, fileSystem);
			}
			return fileSystem;
		}
	}

	/** Stops the account's file system and deletes its local copy (on unlink). */
	static void shutDown(DbxAccount account) {
		DbxFileSystem fileSystem;
		synchronized (FILE_SYSTEMS) {
			fileSystem = FILE_SYSTEMS.remove(account.cacheDir);
		}
		if (fileSystem != null) {
			synchronized (fileSystem) {
				fileSystem.shutDown = true;
				fileSystem.watches.clear();
				fileSystem.openFiles.clear();
				fileSystem.mainHandler.removeCallbacks(fileSystem.poll);
			}
		}
		delete(account.cacheDir);
	}

	public synchronized void awaitFirstSync() throws DbxException {
		if (shutDown || !firstSyncDone) {
			syncNowAndWait();
		}
	}

	public synchronized void syncNowAndWait() throws DbxException {
		if (shutDown) {
			throw new DbxException("The account is unlinked");
		}
		Set<DbxPath> paths = new LinkedHashSet<DbxPath>();
		listRemote(remoteDir, "", paths);
		for (String key : state.stringPropertyNames()) {
			if (key.startsWith("seen:")) {
				paths.add(new DbxPath(key.substring(5)));
			}
		}
		List<DbxPath> changed = new ArrayList<DbxPath>();
		try {
			for (DbxPath path : paths) {
				if (syncPath(path)) {
					changed.add(path);
				}
			}
		} catch (IOException e) {
			throw new DbxException("Sync failed", e);
		} finally {
			saveState();
		}
		firstSyncDone = true;
		for (DbxPath path : changed) {
			notifyChange(path);
		}
	}

	public synchronized boolean exists(DbxPath path) throws DbxException {
		awaitFirstSync();
		return local(path).isFile();
	}

	public synchronized DbxFile open(DbxPath path) throws DbxException {
		awaitFirstSync();
		if (!local(path).isFile()) {
			throw new DbxException("No file at " + path);
		}
		DbxFile file = new DbxFile(this, path, false);
		openFiles.add(file);
		return file;
	}

	/** Creates an empty file; it is uploaded when the returned handle is closed. */
	public synchronized DbxFile create(DbxPath path) throws DbxException {
		awaitFirstSync();
		File file = local(path);
		if (file.exists()) {
			throw new DbxException("A file exists at " + path);
		}
		try {
			copy(new java.io.ByteArrayInputStream(new byte[0]), file);
		} catch (IOException e) {
			throw new DbxException("Cannot create " + path, e);
		}
		DbxFile dbxFile = new DbxFile(this, path, true);
		openFiles.add(dbxFile);
		return dbxFile;
	}

	/**
	 * Without a path listener, nothing syncs on its own here. The Dropbox Sync API keeps syncing
	 * in the background regardless.
	 */
	public synchronized void addPathListener(PathListener listener, DbxPath path, PathListener.Mode mode) {
		Watch watch = new Watch(listener, path, mode);
		if (!shutDown && !watches.contains(watch)) {
			watches.add(watch);
			if (watches.size() == 1) {
				mainHandler.postDelayed(poll, SYNC_INTERVAL);
			}
		}
	}

	public synchronized void removePathListener(PathListener listener, DbxPath path, PathListener.Mode mode) {
		watches.remove(new Watch(listener, path, mode));
		if (watches.isEmpty()) {
			mainHandler.removeCallbacks(poll);
		}
	}

	synchronized DbxFileStatus status(DbxPath path) {
		return new DbxFileStatus(!state.containsKey("newer:" + path), local(path).isFile());
	}

	synchronized DbxFileStatus newerStatus(DbxPath path) {
		return state.containsKey("newer:" + path) ? new DbxFileStatus(true, newer(path).isFile()) : null;
	}

	synchronized void update(DbxPath path) throws DbxException {
		String newer = state.getProperty("newer:" + path);
		if (newer != null) {
			if (!newer(path).renameTo(local(path))) {
				throw new DbxException("Cannot update " + path);
			}
			state.setProperty("seen:" + path, newer);
			state.remove("newer:" + path);
			saveState();
		}
	}

	/** A handle was closed; what was written through it goes to the remote folder now. */
	synchronized void closed(DbxFile file, boolean written) {
		openFiles.remove(file);
		if (written && !shutDown) {
			try {
				File remote = remote(file.path);
				try (InputStream in = new FileInputStream(local(file.path))) {
					copy(in, remote);
				}
				state.setProperty("seen:" + file.path, stamp(remote));
				state.remove("newer:" + file.path);
				newer(file.path).delete();
				saveState();
			} catch (IOException e) {
				// left in the local copy only, as with an upload that has not happened yet
			}
		}
	}

	File local(DbxPath path) {
		return new File(filesDir, path.toString().substring(1));
	}

	private File newer(DbxPath path) {
		return new File(newerDir, path.toString().substring(1));
	}

	private File remote(DbxPath path) {
		return new File(remoteDir, path.toString().substring(1));
	}

	/** Brings one path up to the remote folder; true when the path changed for this client. */
	private boolean syncPath(DbxPath path) throws IOException {
		File remote = remote(path);
		File local = local(path);
		String seen = state.getProperty("seen:" + path);
		String stamp = stamp(remote);
		if (stamp == null) {
			if (seen == null) {
				// made here and not uploaded yet
				return false;
			}
			// deleted by another writer
			local.delete();
			newer(path).delete();
			state.remove("seen:" + path);
			state.remove("newer:" + path);
			return true;
		}
		if (!local.isFile()) {
			// first seen here: the remote version becomes the local copy
			download(remote, local);
			state.setProperty("seen:" + path, stamp);
			return true;
		}
		if (stamp.equals(seen) || stamp.equals(state.getProperty("newer:" + path))) {
			return false;
		}
		// changed by another writer: kept as the newer version until update()
		download(remote, newer(path));
		state.setProperty("newer:" + path, stamp);
		return true;
	}

	private void notifyChange(final DbxPath path) {
		for (final Watch watch : watches) {
			if (watch.path.equals(path)) {
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						synchronized (DbxFileSystem.this) {
							if (!watches.contains(watch)) {
								return;
							}
						}
						watch.listener.onPathChange(DbxFileSystem.this, path, watch.mode);
					}
				});
			}
		}
		for (DbxFile file : openFiles) {
			if (file.path.equals(path)) {
				file.notifyListeners(mainHandler);
			}
		}
	}

	private void saveState() {
		try (OutputStream out = new FileOutputStream(stateFile)) {
			state.store(out, "Dropbox stand-in: remote versions this client has seen");
		} catch (IOException e) {
		}
	}

	private static void listRemote(File dir, String prefix, Set<DbxPath> paths) {
		File[] children = dir.listFiles();
		if (children != null) {
			for (File child : children) {
				if (child.isDirectory()) {
					listRemote(child, prefix + "/" + child.getName(), paths);
				} else if (child.isFile()) {
					paths.add(new DbxPath(prefix + "/" + child.getName()));
				}
			}
		}
	}

	/** Modification time and size; null when there is no file. */
	private static String stamp(File file) throws IOException {
		return file.isFile() ? Files.getLastModifiedTime(file.toPath()) + ":" + file.length() : null;
	}

	private static void download(File remote, File target) throws IOException {
		try (InputStream in = new FileInputStream(remote)) {
			copy(in, target);
		}
	}

	/** Writes over the target in place, so other readers never see it missing. */
	private static void copy(InputStream in, File target) throws IOException {
		target.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(target)) {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		}
	}

	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}

	private static final class Watch {
		final PathListener listener;
		final DbxPath path;
		final PathListener.Mode mode;

		Watch(PathListener listener, DbxPath path, PathListener.Mode mode) {
			this.listener = listener;
			this.path = path;
			this.mode = mode;
		}

		@Override
		public boolean equals(Object o) {
			if (!(o instanceof Watch)) {
				return false;
			}
			Watch other = (Watch) o;
			return other.listener == listener && other.path.equals(path) && other.mode == mode;
		}

		@Override
		public int hashCode() {
			return path.hashCode();
		}
	}
}
