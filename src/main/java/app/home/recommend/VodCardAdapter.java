package app.home.recommend;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import app.recycler.BaseRecyclerAdapter;

import cn.lvdou.vod.bean.VodBean;
import cn.mdys.vod.R;

import i.a.a.k_2;
import i.a.a.q.h_2;
import i.a.a.q.q.c.j_2;

import java.util.List;

import m.a.a.a.l_2;

public class VodCardAdapter extends BaseRecyclerAdapter<VodBean> {
    public Context context2;

    public VodCardAdapter(@NonNull Context context, List<VodBean> vodList) {
        super(context, R.layout.item_horizontal, vodList, true);
        this.context2 = context;
    }

    @Override
    public void convert(BaseViewHolder2 holder, VodBean item, int position) {
        AppCompatImageView appCompatImageView = (AppCompatImageView) holder.getView(R.id.item_iv_card_child_icon);
        String url = item.getVodPic();
        h_2 transformation = new h_2<>(new j_2(), new l_2(20, 0, l_2.b.ALL));
        ((k_2) i.a.a.c.f(context2)
            .load(url)
            .a(i.a.a.q.o.j_2.a_4))
            .b(1.0f)
            .a(i.a.a.u.h_2.c(transformation))
            .a(appCompatImageView);
        holder.setText2(R.id.item_tv_card_child_title, item.getVodName())
            .setText2(R.id.item_tv_card_child_vod_blurb, item.getVodBlurb());
    }

}
