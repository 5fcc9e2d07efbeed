/*
 * Kotlin Function2 used as a coroutine body. It reads a file's image size through
 * getHeightAndWidth with the given continuation and returns whatever that call returns. When the
 * size arrives, it is stored in the two shared IntRefs and then passed to block.
 */
package app.core.base.util.image;

import app.toast.image.ImageSizeCoroutineKt;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

/**
 * 协程任务: 读出图片的宽高 (getHeightAndWidth), 在主线程交给 block
 */
public class ImageSizeTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final File file;
    public final Ref.IntRef widthRef;
    public final Ref.IntRef heightRef;
    public final Function2<Integer, Integer, Object> block;

    public ImageSizeTask(File file, Ref.IntRef widthRef, Ref.IntRef heightRef,
                         Function2<Integer, Integer, Object> block, Continuation<?> completion) {
        this.file = file;
        this.widthRef = widthRef;
        this.heightRef = heightRef;
        this.block = block;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // The refs are written before block runs, so code holding them already sees the new values
        // inside block.
        return ImageSizeCoroutineKt.getHeightAndWidth(file, (width, height) -> {
            widthRef.element = width;
            heightRef.element = height;
            block.invoke(width, height);
            return Unit.INSTANCE;
        }, continuation);
    }
}
