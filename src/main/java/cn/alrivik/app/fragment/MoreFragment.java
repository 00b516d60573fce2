/*
 * Lists help and feedback and opens the tapped one's screen. It never calls askLogin, so both open
 * while logged out, and an unknown text does nothing.
 */
package cn.alrivik.app.fragment;

import cn.alrivik.app.activity.FeedbackActivity;
import cn.alrivik.app.activity.HelpActivity;

public class MoreFragment extends EntryListFragment {

    @Override
    protected String[] getEntries() {
        return new String[]{"帮助", "意见反馈"};
    }

    @Override
    protected void open(String entry) {
        switch (entry) {
            case "帮助":
                HelpActivity.start(getActivity());
                break;
            case "意见反馈":
                FeedbackActivity.start(getActivity());
                break;
            default:
                break;
        }
    }
}
