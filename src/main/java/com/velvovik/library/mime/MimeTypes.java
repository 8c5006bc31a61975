/*
 * Maps a file name to a MIME type by its extension: the platform MimeTypeMap is asked first, then
 * extensions registered through put, then a wildcard.
 */
package com.velvovik.library.mime;

import android.webkit.MimeTypeMap;

import com.velvovik.library.util.UtilFile;

import java.util.HashMap;
import java.util.Map;

public class MimeTypes {

	private Map<String, String> mMimeTypes = new HashMap<String, String>();

	public void put(String mimeType, String ext) {
		ext = ext.toLowerCase();

		mMimeTypes.put(ext, mimeType);
	}

	public String getMimeType(String name) {
		String ext = UtilFile.getExtension(name);
		String mimetype = null;
		
		if (ext.length() > 0) {
			mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);

			if (mimetype != null) {
				return mimetype;
			}
		}

		// Keys were lowercased in put, so the fallback lookup lowercases too.
		ext = ext.toLowerCase();
		mimetype = mMimeTypes.get(ext);

		if (mimetype == null) {
			mimetype = "*/*";
		}

		return mimetype;
	}
}
