/*
 * Shows FAQ entries as collapsible rows. Tapping a question toggles its answer and switches the
 * arrow between down and up. The row's binding is stored as the question layout's tag so that the
 * click handler can reach the answer view.
 */
package app.adapter;

import android.text.Html;
import android.view.View;

import com.norvatro.android.R;
import com.norvatro.android.data.entity.FaqInfo;

import app.binding.FaqItemBinding;

import app.base.BaseRecyclerAdapter;

public class FaqAdapter extends BaseRecyclerAdapter<FaqInfo, FaqItemBinding> {

    public FaqAdapter() {
        addChildClickListener(R.id.layout_question, (view, position, item) -> {
            // the question layout carries its item binding as tag, see bindItem
            FaqItemBinding binding = (FaqItemBinding) view.getTag();
            if (binding.answerText.getVisibility() == View.VISIBLE) {
                binding.answerText.setVisibility(View.GONE);
                binding.arrowImage.setImageResource(R.drawable.app_ic_arrow_down);
            } else {
                binding.answerText.setVisibility(View.VISIBLE);
                binding.arrowImage.setImageResource(R.drawable.app_ic_arrow_up);
            }
        });
    }

    @Override
    public void bindItem(FaqItemBinding binding, FaqInfo item, int position) {
        if (item == null) {
            return;
        }
        binding.titleText.setText(item.getTitle());
        // The answer content is parsed as HTML before it is shown.
        binding.answerText.setText(Html.fromHtml(item.getContent()));
        binding.questionLayout.setTag(binding);
        // Every bind collapses the row, so an expanded answer closes again whenever the row is
        // rebound or recycled.
        binding.answerText.setVisibility(View.GONE);
        binding.arrowImage.setImageResource(R.drawable.app_ic_arrow_down);
    }
}
