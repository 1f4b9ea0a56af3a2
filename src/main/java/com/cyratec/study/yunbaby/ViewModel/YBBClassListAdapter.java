/*
 * Feeds a ListView a mixed list in which YBBClass entries become class rows and any other object
 * becomes a divider row. Two view types keep recycled rows matched to their kind. A class row
 * shows the class name with a status suffix and a tag strip. It also has a delete control, whose
 * clicks all go to the single listener given by the caller. The list object belongs to the caller,
 * and the adapter only reads it.
 */
package com.cyratec.study.yunbaby.ViewModel;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyratec.study.yunbaby.AppCommon;
import com.cyratec.study.yunbaby.Model.YBBClass;
import com.cyratec.study.yunbaby.R;
import com.cyratec.study.yunbaby.View.YBBTagView;

import java.util.List;

/**
 * The parent's classes as fetchLearnList gives them: YBBClass rows, and a "" marker before the
 * finished classes (or at the end when there is none). The delete button carries its YBBClass as tag.
 */
public class YBBClassListAdapter extends BaseAdapter {
    private Activity mAct;
    private List<Object> mlList;
    private View.OnClickListener mOnDelete;

    public YBBClassListAdapter(Activity mAct, List<Object> mlList, View.OnClickListener onDelete) {
        this.mAct = mAct;
        this.mlList = mlList;
        this.mOnDelete = onDelete;
    }

    @Override
    public int getCount() {
        return mlList.size();
    }

    @Override
    public Object getItem(int position) {
        return mlList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Type 0 is a YBBClass row and type 1 is anything else. The ListView only recycles a view
        // into a row of the same type, which is what makes the casts in getView hold.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position) instanceof YBBClass ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = getItem(position);
        if (!(item instanceof YBBClass)) {
            TextView tv = (TextView) (convertView != null ? convertView : View.inflate(mAct, R.layout.list_class_home_divider, null));
            tv.setTypeface(AppCommon.getInstance().tfNotoSansHans);
            // A marker in the last position shows empty text and acts as a blank footer; a marker
            // anywhere else shows the finished-classes heading.
            tv.setText(position == getCount() - 1 ? "" : "已结束的班级");
            return tv;
        }
        YBBClass model = (YBBClass) item;
        View view = convertView != null ? convertView : View.inflate(mAct, R.layout.list_class_home_item, null);
        TextView title = (TextView) view.findViewById(R.id.tv_class_title);
        title.setTypeface(AppCommon.getInstance().tfSourceHanSans);
        // IsEnd "2" takes priority over the join state. Otherwise IsJoin "1" adds nothing, and any
        // other IsJoin value marks the class as awaiting review. For example, IsEnd "1" with
        // IsJoin "0" gives the name followed by （待审核）. equals is called on the fields themselves,
        // so neither may be null.
        String state = model.Class.IsEnd.equals("2") ? "（已结束）" : model.Class.IsJoin.equals("1") ? "" : "（待审核）";
        title.setText(model.Class.ClassName + state);
        View delete = view.findViewById(R.id.tv_class_delete);
        // The tag lets the shared mOnDelete listener tell which class was clicked. It is set again
        // on every bind because a recycled row changes item.
        delete.setTag(model);
        delete.setOnClickListener(mOnDelete);
        ((YBBTagView) view.findViewById(R.id.tag_view)).updateTags(model, null, mAct, true);
        return view;
    }
}
