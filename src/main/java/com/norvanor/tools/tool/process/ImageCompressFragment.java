/*
 * Compresses the image at imagePath in the background and reports the result through
 * onImageResult: success passes the output file, and failure passes null. showOptionsPopup fills a
 * Compressor.Builder with one path source, a naming callback and a listener. It then builds the
 * Compressor and hands each of the compressor's sources to AsyncTask's serial executor as a
 * CompressRunnable.
 */
package com.norvanor.tools.tool.process;

import image.compress.core.CompressRunnable;
import image.compress.core.Compressor;
import image.compress.core.CompressListener;
import image.compress.core.ImageSource;
import image.compress.core.CompressNameCallback;
import image.compress.core.PathImageSource;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class ImageCompressFragment extends BaseImageProcessFragment {

	/**
	 * The arguments Bundle is empty, so every instance starts with the same arguments.
	 */
	public static ImageCompressFragment newInstance() {
		Bundle args = new Bundle();
		ImageCompressFragment fragment = new ImageCompressFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public String getProcessTag() {
		// Fixed tag that identifies this fragment's kind of processing.
		return "compress";
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void showOptionsPopup() {
		Context context = getContext();
		Compressor.Builder builder = new Compressor.Builder(context);
		builder.sources.add(new PathImageSource(builder, imagePath));
		// The callback ignores the name it is passed and always returns the image's file name, so
		// for "/a/b/photo.jpg" the folder name is "photo.jpg".
		builder.nameCallback = new CompressNameCallback() {
			@Override
			public String getFolderName(String name) {
				return new File(imagePath).getName();
			}
		};
		builder.selectListener = new CompressListener() {
			@Override
			public void onSuccess(File file) {
				onImageResult(true, file);
			}

			@Override
			public void onError(Throwable e) {
				onImageResult(false, null);
			}
		};
		Compressor task = new Compressor(builder, null);
		// The context comes from the builder, which was created with this fragment's context.
		Context taskContext = builder.context;
		List<ImageSource> sources = task.sources;
		if (sources == null || sources.size() == 0 && task.selectListener != null) {
			task.selectListener.onError(new NullPointerException("image file cannot be null"));
		}
		// Each queued source is handled one after another on the serial executor.
		Iterator<ImageSource> iterator = task.sources.iterator();
		while (iterator.hasNext()) {
			ImageSource source = iterator.next();
			AsyncTask.SERIAL_EXECUTOR.execute(new CompressRunnable(task, taskContext, source));
			// Each source is removed right after it is queued, so task.sources is empty once the
			// loop ends and a source is never queued twice.
			iterator.remove();
		}
	}
}
