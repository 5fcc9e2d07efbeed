/*
 * Defers a deletion: executing it calls MineTabFragment.deleteItems with the holder's fragment and
 * items and a null third argument.
 */
package app.mine.reward;

import com.base.lang.callback.Action;
import com.norvanor.tools.mine.MineTabFragment;

public class DeleteItemsAction implements Action {
    public final MineTabFragment.ItemsHolder holder;

    public DeleteItemsAction(MineTabFragment.ItemsHolder holder) { this.holder = holder; }

    @Override
    public void execute() {
        MineTabFragment.deleteItems(holder.fragment, holder.items, null);
    }
}
