/*
 * Creates a new non-null T; reflective creation errors pass to the caller.
 */
package image.widget.decode;

import androidx.annotation.NonNull;

import java.lang.reflect.InvocationTargetException;

public interface ObjectFactory<T>
{

	@NonNull
	T make()
		throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;

}
