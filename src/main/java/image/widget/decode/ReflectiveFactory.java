package image.widget.decode;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.InvocationTargetException;

/**
 * Factory that creates instances via reflection, using the default constructor,
 * or one that accepts a single {@link Bitmap.Config} argument when a config is set.
 */
public class ReflectiveFactory<T> implements ObjectFactory<T>
{
	@NonNull
	public final Class<? extends T> clazz;
	public final @Nullable
	Bitmap.Config config;

	public ReflectiveFactory(@NonNull Class<? extends T> clazz)
	{
		this.clazz = clazz;
		this.config = null;
	}

	@NonNull
	@Override
	public T make()
		throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException
	{
		// Without a config the no-argument constructor is used. Otherwise clazz needs a public
		// constructor taking Bitmap.Config, or NoSuchMethodException is thrown.
		if (config == null)
		{
			return clazz.newInstance();
		}
		else
		{
			return clazz.getConstructor(Bitmap.Config.class).newInstance(config);
		}
	}
}
