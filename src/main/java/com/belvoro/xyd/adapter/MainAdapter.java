/*
 * Lists news items in a RecyclerView, filling each row's image, title, abstract, time, like count
 * and view count from the item at that position. onBindViewHolder also marks the like label as
 * selected when the item reports that it is liked. It sends taps on that label and on the whole
 * row to one shared OnItemClickListener, which must be set through setOnItemClickListener before
 * any row is tapped.
 */
package com.belvoro.xyd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvoro.xyd.R;
import com.belvoro.xyd.bean.MainBean;
import com.belvoro.xyd.http.MyUrl;
import com.belvoro.xyd.utils.Glide.GlideUtil;
import com.belvoro.xyd.utils.OnItemClickListener;

import java.util.List;

public class MainAdapter extends RecyclerView.Adapter<MainAdapter.ViewHolder> {
    Context context;
    OnItemClickListener onItemClickListener;
    /**
     * Elements are cast to NewsListBean when they are bound, so the list must hold only that type.
     */
    List<?> list;

    public MainAdapter(Context context, List<?> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_main, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        MainBean.DataBeanX.DataBean.NewsListBean bean = (MainBean.DataBeanX.DataBean.NewsListBean) list.get(position);
        //头图
        GlideUtil.ShowImage(context, MyUrl.baseImg + bean.getMainImg(), holder.ivImgMain);
        //标题
        holder.tvTitleMain.setText(bean.getTitle());
        //内容
        holder.tvContentMain.setText(bean.getAbstracts());
        //时间
        holder.tvTimeMain.setText(bean.getCreateTime());

        //赞 的数量
        holder.tvZanMain.setText(bean.getuNum() + "");
        //观看 数量
        holder.tvLookMain.setText(bean.getcNum());

        // Only the exact string "1" marks the item as liked; null or any other value clears the
        // selection. The selection has to be reset on every bind because a holder can be reused
        // for another row.
        if (TextUtils.equals("1", bean.getIsUp())) {
            holder.tvZanMain.setSelected(true);
        } else {
            holder.tvZanMain.setSelected(false);
        }

        //赞
        holder.tvZanMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(v, position);
            }
        });

        // The row and the like label share one listener and the same position, so the listener
        // tells the two taps apart by the view it receives.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title_main)
        TextView tvTitleMain;
        @BindView(R.id.tv_content_main)
        TextView tvContentMain;
        @BindView(R.id.tv_time_main)
        TextView tvTimeMain;
        @BindView(R.id.tv_zan_main)
        TextView tvZanMain;
        @BindView(R.id.tv_look_main)
        TextView tvLookMain;
        @BindView(R.id.iv_img_main)
        ImageView ivImgMain;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
