/*
 * Scans the Tencent/MicroMsg tree on external storage in the background, sorts the files it finds
 * into eleven category lists, and deletes the files of selected categories. WechatScanTask gets
 * the per-account folders from listAccountDirs and walks each category folder with scanDirectory,
 * going through collectFiles for per-account folders. It sorts every list oldest-modified first,
 * then on the main thread stores the WechatScanResult in the singleton's shared result field
 * before calling its listener and posting an EventCodes event. WechatCacheCleanTask deletes the
 * files held by the models it is given. Both tasks are inner classes, so they are created through
 * the instance returned by getInstance.
 */
package com.dralafen.files.clean.guard.cache.scan;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;

import com.dralafen.files.clean.guard.CleanApp;
import com.dralafen.files.clean.guard.common.callback.Callback;
import com.dralafen.files.clean.guard.common.callback.ValueCallback;
import com.dralafen.files.clean.guard.common.util.LogTag;
import com.dralafen.files.clean.guard.holder.EventCodes;
import com.dralafen.files.clean.guard.model.WechatCacheItemModel;
import com.dralafen.files.clean.guard.model.WechatCacheModel;
import com.dralafen.files.clean.guard.util.FileDeleter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class WechatCacheScanner {
	
	/**
	 * Declared volatile so that with the double-checked locking in getInstance, another thread
	 * never sees a reference to a partly constructed scanner.
	 */
	private static volatile WechatCacheScanner instance;
	
	private LogTag logger = LogTag.forClass(getClass());
	
	public boolean running = false;
	public Context context;
	
	/**
	 * Null until the first WechatScanTask finishes, then replaced on the main thread by each later
	 * scan's result.
	 */
	public WechatScanResult result;
	
	private WechatCacheScanner() {
		context = CleanApp.getInstance();
	}
	
	/**
	 * Takes the lock only while the instance is still null, and checks again inside it so two
	 * racing first callers still create just one scanner.
	 */
	public static WechatCacheScanner getInstance() {
		if (instance == null) {
			synchronized (WechatCacheScanner.class) {
				if (instance == null) {
					instance = new WechatCacheScanner();
				}
			}
		}
		return instance;
	}
	
	/**
	 * Returns only the direct subfolders whose name is exactly 32 characters long, without
	 * recursing. An inaccessible, empty or unlistable MicroMsg folder gives an empty list, which
	 * makes every per-account category below come back empty too.
	 */
	private static List<File> listAccountDirs(File microMsgDir) {
		List<File> result = new ArrayList<>();
		if (!FileDeleter.isAccessibleDir(microMsgDir)) {
			return result;
		}
		
		File[] files = microMsgDir.listFiles();
		if (files == null || files.length == 0) {
			return result;
		}
		
		// only folders whose name is 32 characters long
		for (File dir : files) {
			if (dir.isDirectory()) {
				if (dir.getName().length() == 32) {
					result.add(dir);
				}
			}
		}
		return result;
	}
	
	/**
	 * Scans the subfolder named by tag inside each account folder and joins the results in account
	 * order. An account without that subfolder adds nothing, because scanDirectory returns an
	 * empty list for a missing folder.
	 */
	private static List<File> collectFiles(List<File> dirs, String tag, String nameStr, Set<String> extension, FileFoundListener listener) {
		List<File> result = new ArrayList<>();
		for (File dir : dirs) {
			List<File> files = scanDirectory(new File(dir, tag), nameStr, extension, listener);
			result.addAll(files);
		}
		
		return result;
	}
	
	/**
	 * Walks the tree breadth-first: pop takes the head of the queue and add appends subfolders to
	 * the tail. A null or empty prefix accepts any name, and a null extension set accepts any
	 * file. Otherwise the text after the last dot must be in the set, compared case-sensitively.
	 * For example, "a.b.jpg" is checked as "jpg", while "abc" and "abc." both split into one piece
	 * and are rejected. The listener is called on whatever thread runs the scan.
	 */
	private static List<File> scanDirectory(File dir, String prefix, Set<String> extension, FileFoundListener listener) {
		List<File> result = new ArrayList<>();
		if (!dir.exists()) {
			return result;
		}
		
		LinkedList<File> temp = new LinkedList<>();
		temp.add(dir);
		
		// A do-while is enough here because the queue always starts with the root folder.
		do {
			File file = temp.pop();
			// An inaccessible root or subfolder is skipped without stopping the walk of the rest
			// of the queue.
			if (!FileDeleter.isAccessibleDir(file)) {
				continue;
			}
			
			File[] files = file.listFiles();
			if (files == null || files.length == 0) {
				continue;
			}
			
			for (File f : files) {
				if (f.isDirectory()) {
					temp.add(f);
					continue;
				}
				
				String fileName = f.getName();
				String fileAbsolutePath = f.getAbsolutePath();
				// Files of zero length are never collected, so empty placeholder files do not
				// appear in any category.
				if (f.length() <= 0
						|| TextUtils.isEmpty(fileAbsolutePath)
						|| TextUtils.isEmpty(fileName)) {
					continue;
				}
				
				if (TextUtils.isEmpty(prefix) || fileName.startsWith(prefix)) {
					if (extension == null) {
						result.add(f);
						if (listener != null) {
							listener.onFileFound(f);
						}
					} else {
						String[] tempStr = fileName.split("\\.");
						if (tempStr.length > 1) {
							String end = tempStr[tempStr.length - 1];
							if (extension.contains(end)) {
								result.add(f);
								if (listener != null) {
									listener.onFileFound(f);
								}
							}
						}
					}
				}
			}
		} while (!temp.isEmpty());
		
		return result;
	}
	
	/**
	 * Deletes every file in every item of each model whose selected flag is set and whose data is
	 * not null. Items with no files are skipped, and the model list itself must not be null.
	 */
	public final class WechatCacheCleanTask extends AsyncTask<Object, Void, Void> {
		
		private List<WechatCacheModel> models;
		
		private Callback callback;
		
		public WechatCacheCleanTask(List<WechatCacheModel> models) {
			this.models = models;
			this.callback = null;
		}
		
		@Override
		protected final Void doInBackground(Object[] params) {
			for (WechatCacheModel model : models) {
				if (!model.selected || model.data == null) {
					continue;
				}
				
				for (WechatCacheItemModel item : model.data) {
					if (item.data == null || item.data.size() <= 0) {
						continue;
					}
					
					for (File content : item.data) {
						FileDeleter.delete(content);
					}
				}
				
			}
			return null;
		}
		
		/**
		 * Runs on the main thread after all deletions are done, so a callback can safely refresh
		 * the UI.
		 */
		@Override
		protected final void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			
			if (callback != null) {
				callback.invoke();
			}
		}
	}
	
	public final class WechatScanResult {
		public List<File> downloadFiles;     // Download文件夹
		public List<File> emojiFiles;        // emoji文件夹下所有文件
		public List<File> favoriteFiles;     // favorite文件夹下所有文件
		public List<File> voiceFiles;        // voice2文件夹下所有文件
		public List<File> thumbnailFiles;    // image2文件夹下，名称为"th_"开头的文件
		public List<File> imageFiles;        // image2文件夹下，扩展名属于EXTENSIONS_IMAGES的文件
		public List<File> videoPreviewFiles; // video文件夹下，扩展名属于EXTENSIONS_IMAGES的文件
		public List<File> videoFiles;        // video文件夹下，扩展名属于EXTENSIONS_VIDEOS的文件
		public List<File> weixinImageFiles;  // WeiXin文件夹下，扩展名属于EXTENSIONS_IMAGES的文件
		public List<File> weixinVideoFiles;  // WeiXin文件夹下，扩展名属于EXTENSIONS_VIDEOS的文件
		public List<File> cacheFiles;        // 微信缓存文件夹 下所有文件
	}
	
	/**
	 * Walks every category folder in the background and hands back one WechatScanResult. Files
	 * found along the way can be reported through publishProgress.
	 */
	public final class WechatScanTask extends AsyncTask<Object, File, WechatScanResult> {
		
		private Context context;
		private ValueCallback<WechatScanResult> listener;
		private FileFoundListener progressListener;
		
		public WechatScanTask(Context context, ValueCallback<WechatScanResult> listener) {
			this.context = context;
			this.listener = listener;
			this.progressListener = null;
		}
		
		@Override
		protected final WechatScanResult doInBackground(Object[] params) {
			long start = System.currentTimeMillis();
			
			FileFoundListener fl = null;
			// The progress lambda exists only when a progressListener is set. Otherwise fl is null
			// and the scans report nothing per file.
			if (progressListener != null) {
				fl = (file) -> { publishProgress(file); };
			}
			
			File externalStorageDir = Environment.getExternalStorageDirectory();
			File tencentDir = new File(externalStorageDir, "Tencent");
			File microMsgDir = new File(tencentDir, "MicroMsg");
			
			List<File> accountDirs = listAccountDirs(microMsgDir);
			
			// The Download, WeiXin and cache folders sit directly under MicroMsg, while the other
			// categories are collected per account folder.
			List<File> downloadFiles = scanDirectory(new File(microMsgDir, "Download"), null, null, fl);
			List<File> emojiFiles = collectFiles(accountDirs, "emoji", null, null, fl);
			List<File> favoriteFiles = collectFiles(accountDirs, "favorite", null, null, fl);
			List<File> voiceFiles = collectFiles(accountDirs, "voice2", null, null, fl);
			// image2 is walked twice, once by the "th_" prefix and once by image extension, so a
			// file such as "th_x" ending in an image extension lands in both lists. The video
			// folder is likewise walked once per extension set.
			List<File> thumbnailFiles = collectFiles(accountDirs, "image2", "th_", null, fl);
			List<File> imageFiles = collectFiles(accountDirs, "image2", null, WechatCacheModel.EXTENSIONS_IMAGES, fl);
			List<File> videoPreviewFiles = collectFiles(accountDirs, "video", null, WechatCacheModel.EXTENSIONS_IMAGES, fl);
			List<File> videoFiles = collectFiles(accountDirs, "video", null, WechatCacheModel.EXTENSIONS_VIDEOS, fl);
			List<File> weixinImageFiles = scanDirectory(new File(microMsgDir, "WeiXin"), null, WechatCacheModel.EXTENSIONS_IMAGES, fl);
			List<File> weixinVideoFiles = scanDirectory(new File(microMsgDir, "WeiXin"), null, WechatCacheModel.EXTENSIONS_VIDEOS, fl);
			
			List<File> cacheFiles = new ArrayList<>();
			// Each PATH_CACHE entry is resolved relative to MicroMsg, and the results of all
			// entries are merged into one list.
			for (String path : WechatCacheModel.PATH_CACHE) {
				cacheFiles.addAll(scanDirectory(new File(microMsgDir, path), null, null, fl));
			}
			
			// Every list is sorted by lastModified ascending, oldest first. Files with equal times
			// keep their walk order because Collections.sort is stable. The blocks below apply the
			// same ordering to each remaining list.
			if (!downloadFiles.isEmpty()) {
				Collections.sort(downloadFiles, (lhs, rhs) -> {
					long lhs2 = lhs.lastModified();
					long rhs2 = rhs.lastModified();
					if (lhs2 < rhs2) {
						return -1;
					} else if (lhs2 == rhs2) {
						return 0;
					} else {
						return 1;
					}
				});
			}
			
			if (!emojiFiles.isEmpty()) {
				Collections.sort(emojiFiles, (lhs, rhs) -> {
					long lhs2 = lhs.lastModified();
					long rhs2 = rhs.lastModified();
					if (lhs2 < rhs2) {
						return -1;
					} else if (lhs2 == rhs2) {
						return 0;
					} else {
						return 1;
					}
				});
			}
			
			if (!favoriteFiles.isEmpty()) {
				Collections.sort(favoriteFiles, (lhs, rhs) -> {
					long lhs2 = lhs.lastModified();
					long rhs2 = rhs.lastModified();
					if (lhs2 < rhs2) {
						return -1;
					} else if (lhs2 == rhs2) {
						return 0;
					} else {
						return 1;
					}
				});
			}
			
			if (!voiceFiles.isEmpty()) {
				Collections.sort(voiceFiles, (lhs, rhs) -> {
					long lhs2 = lhs.lastModified();
					long rhs2 = rhs.lastModified();
					if (lhs2 < rhs2) {
						return -1;
					} else if (lhs2 == rhs2) {
						return 0;
					} else {
						return 1;
					}
				});
			}
			
			if (!thumbnailFiles.isEmpty()) {
				Collections.sort(thumbnailFiles, (lhs, rhs) -> {
					long lhs2 = lhs.lastModified();
					long rhs2 = rhs.lastModified();
					if (lhs2 < rhs2) {
						return -1;
					} else if (lhs2 == rhs2) {
						return 0;
					} else {
						return 1;
					}
				});
			}
			
			if (!imageFiles.isEmpty()) {
				Collections.sort(imageFiles, (lhs, rhs) -> {
					long lhs2 = lhs.lastModified();
					long rhs2 = rhs.lastModified();
					if (lhs2 < rhs2) {
						return -1;
					} else if (lhs2 == rhs2) {
						return 0;
					} else {
						return 1;
					}
				});
			}
			
			if (!videoPreviewFiles.isEmpty()) {
				Collections.sort(videoPreviewFiles, (lhs, rhs) -> {
					long lhs2 = lhs.lastModified();
					long rhs2 = rhs.lastModified();
					if (lhs2 < rhs2) {
						return -1;
					} else if (lhs2 == rhs2) {
						return 0;
					} else {
						return 1;
					}
				});
			}
			
			if (!videoFiles.isEmpty()) {
				Collections.sort(videoFiles, (lhs, rhs) -> {
					long lhs2 = lhs.lastModified();
					long rhs2 = rhs.lastModified();
					if (lhs2 < rhs2) {
						return -1;
					} else if (lhs2 == rhs2) {
						return 0;
					} else {
						return 1;
					}
				});
			}
			
			if (!weixinImageFiles.isEmpty()) {
				Collections.sort(weixinImageFiles, (lhs, rhs) -> {
					long lhs2 = lhs.lastModified();
					long rhs2 = rhs.lastModified();
					if (lhs2 < rhs2) {
						return -1;
					} else if (lhs2 == rhs2) {
						return 0;
					} else {
						return 1;
					}
				});
			}
			
			if (!weixinVideoFiles.isEmpty()) {
				Collections.sort(weixinVideoFiles, (lhs, rhs) -> {
					long lhs2 = lhs.lastModified();
					long rhs2 = rhs.lastModified();
					if (lhs2 < rhs2) {
						return -1;
					} else if (lhs2 == rhs2) {
						return 0;
					} else {
						return 1;
					}
				});
			}
			
			if (!cacheFiles.isEmpty()) {
				Collections.sort(cacheFiles, (lhs, rhs) -> {
					long lhs2 = lhs.lastModified();
					long rhs2 = rhs.lastModified();
					if (lhs2 < rhs2) {
						return -1;
					} else if (lhs2 == rhs2) {
						return 0;
					} else {
						return 1;
					}
				});
			}
			
			WechatScanResult result = new WechatScanResult();
			result.downloadFiles = downloadFiles;
			result.emojiFiles = emojiFiles;
			result.favoriteFiles = favoriteFiles;
			result.voiceFiles = voiceFiles;
			result.thumbnailFiles = thumbnailFiles;
			result.imageFiles = imageFiles;
			result.videoPreviewFiles = videoPreviewFiles;
			result.videoFiles = videoFiles;
			result.weixinImageFiles = weixinImageFiles;
			result.weixinVideoFiles = weixinVideoFiles;
			result.cacheFiles = cacheFiles;
			
			long end = System.currentTimeMillis();
			long duration = end - start;
			new StringBuilder("duration = ").append(duration);
			
			return result;
		}
		
		@Override
		protected final void onProgressUpdate(File[] values) {
			super.onProgressUpdate(values);
			
			if ((values != null) && (values.length > 0) && (progressListener != null)) {
				progressListener.onFileFound(values[0]);
			}
		}
		
		@Override
		protected final void onPostExecute(WechatScanResult result) {
			super.onPostExecute(result);
			
			// 全局缓存
			WechatCacheScanner.this.result = result;
			
			// The listener runs after the shared result field has been set, so it can read the
			// same result through getInstance(). The EventCodes event is posted last.
			if (listener != null) {
				listener.onValue(result);
			}
			
			org.greenrobot.eventbus.EventBus.getDefault().post(new EventCodes());
		}
	}
	
	/**
	 * Called once for each file that passes scanDirectory's filters.
	 */
	public interface FileFoundListener {
		
		void onFileFound(File file);
	}
}
