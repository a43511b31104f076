/*
 * Loads a paged list over HTTP and hands the results to a ListView. refresh fetches page 1 from
 * scratch, and loadPage fetches any page using the lastid cursor kept from the previous response.
 * A single loading flag drops a call made while a request is in flight, and each result callback
 * clears it. failed is set on error and reset when the next request starts. The item type is read
 * by reflection from the subclass's generic superclass and used to describe the response type for
 * parsing.
 */
package com.norvatro.android.common.base;

import android.text.TextUtils;

import com.norvatro.android.data.entity.CommonListInfo;

import config.AgreementUrls;

import mvp.BasePresenter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONObject;

import listener.CallbackListener;
import listener.RequestStartListener;

public abstract class BaseListPresenter<V extends BaseListPresenter.ListView, M> extends BasePresenter<V> {

    /**
     * Queued requests, created lazily by addRequest and handed to every request built by refresh
     * and loadPage. cancelRequests drops the list.
     */
    private ArrayList<queue.PendingRequest> requests;
    /**
     * True from the start of refresh or loadPage until onSuccess, onError or onEmpty runs. While
     * it is true, further loads are ignored rather than queued.
     */
    private boolean loading;
    private boolean failed = false;
    /**
     * Second type argument of the concrete subclass, or null when it cannot be read.
     */
    private Type itemType;
    /**
     * Latest processed response from either refresh or loadPage. loadPage takes its lastid cursor
     * from it.
     */
    private CommonListInfo<M> listInfo;

    public BaseListPresenter() {
        this(null);
    }

    public BaseListPresenter(V view) {
        super(view);
        // The second type argument of the subclass is the list item type
        Type superClz = getClass().getGenericSuperclass();
        ParameterizedType clzType = null;
        if (superClz instanceof ParameterizedType) {
            clzType = (ParameterizedType) superClz;
        }

        if (clzType != null && clzType.getActualTypeArguments().length > 1) {
            itemType = clzType.getActualTypeArguments()[1];
        }
    }

    public int getPageSize() {
        // Default page size, sent as pagesize. Subclasses may override it.
        return 10;
    }

    protected int getCmd() {
        // Sent as the cmd parameter and also used as the request id passed to request().
        return 0;
    }

    protected String getApiPath() {
        return AgreementUrls.getApiUrl();
    }

    protected void addRequest(int cmd, LinkedHashMap<String, Object> params, callback.ResultCallback<?> request) {
        if (requests == null) {
            requests = new ArrayList<>();
        }
        requests.add(new queue.PendingRequest(cmd, params, request));
    }

    protected void cancelRequests() {
        if (requests != null) {
            // Clearing and nulling means the next addRequest starts a fresh list.
            requests.clear();
            requests = null;
        }
    }

    protected LinkedHashMap<String, Object> customizeParams(LinkedHashMap<String, Object> map) {
        return map;
    }

    protected CommonListInfo<M> processListInfo(CommonListInfo<M> listInfo) {
        return listInfo;
    }

    public boolean isFailed() {
        return failed;
    }

    public void refresh() {
        // A refresh during an in-flight load is silently dropped. Nothing retries it.
        if (loading) {
            return;
        }
        loading = true;
        // Page 1 with lastid "0" always starts from the beginning. customizeParams sees the built
        // map last and may add or replace keys.
        http.HttpClient.getInstance().execute(new request.RequestBuilder()
                .tag(tag)
                .url(getApiPath())
                .params(customizeParams(new http.ParamsBuilder()
                        .put("cmd", getCmd())
                        .put("page", 1)
                        .put("lastid", "0")
                        .put("pagesize", getPageSize())
                        .build()))
                .requests(requests)
                .request(getCmd(), new callback.ResultCallback<CommonListInfo<M>>() {
                    @Override
                    protected Type getType() {
                        // Describes CommonListInfo<itemType> for parsing. When itemType is null,
                        // the type has no arguments. There is no owner type because CommonListInfo
                        // is used as a top-level class.
                        return new ParameterizedType() {
                            @Override
                            public Type[] getActualTypeArguments() {
                                if (itemType != null) {
                                    return new Type[]{itemType};
                                }

                                return new Type[0];
                            }

                            @Override
                            public Type getOwnerType() {
                                return null;
                            }

                            @Override
                            public Type getRawType() {
                                return CommonListInfo.class;
                            }
                        };
                    }

                    @Override
                    public void onSuccess(CommonListInfo<M> data, String msg) {
                        if (view != null) {
                            if (data != null) {
                                // processListInfo runs before the result is stored, so listInfo
                                // and the view both see the processed data. isEnd is true exactly
                                // when hasNext equals 0.
                                data = processListInfo(data);
                                listInfo = data;
                                view.onRefreshLoaded(data, data.getHasNext() == 0);
                            } else {
                                // A successful call with null data is shown as empty, the same as
                                // onEmpty.
                                view.showEmpty();
                            }
                        }
                        loading = false;
                    }

                    @Override
                    public void onError(String msg) {
                        failed = true;
                        if (view != null) {
                            // Reports the error as page 1, because refresh always loads the first
                            // page.
                            view.showError(1);
                        }
                        loading = false;
                    }

                    @Override
                    public void onEmpty(String msg) {
                        if (view != null) {
                            view.showEmpty();
                        }
                        loading = false;
                    }
                })
                .onStart(new RequestStartListener() {
                    @Override
                    public void onRequestStart() {
                        // Runs as each request starts, so isFailed reflects only the latest
                        // request.
                        failed = false;
                    }
                })
                .onEvent(new CallbackListener() {
                    @Override
                    public void onEvent(int eventCode, JSONObject response) {
                        if (view != null) {
                            // Events are forwarded to subclasses only while a view is attached.
                            onCallbackEvent(eventCode, response);
                        }
                    }
                })
                .build());
    }

    protected void onCallbackEvent(int eventCode, JSONObject response) {
    }

    public void refreshDelayed(long delayed) {
        // Runs refresh later on the HTTP client's handler. The loading check applies at that time,
        // not when this is called.
        http.HttpClient.getInstance().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        }, delayed);
    }

    public void loadPage(final int page) {
        if (loading) {
            return;
        }
        loading = true;
        // The cursor stays "0" for page 1, before any response, or when the last response has an
        // empty lastId. Example: if the previous response carried lastId "57", loadPage(2) sends
        // page 2 with lastid "57".
        String lastId = "0";
        if (page != 1 && listInfo != null && !TextUtils.isEmpty(listInfo.getLastId())) {
            lastId = listInfo.getLastId();
        }

        http.HttpClient.getInstance().execute(new request.RequestBuilder()
                .tag(tag)
                .url(getApiPath())
                .params(customizeParams(new http.ParamsBuilder()
                        .put("cmd", getCmd())
                        .put("page", page)
                        .put("lastid", lastId)
                        .put("pagesize", getPageSize())
                        .build()))
                .requests(requests)
                .request(getCmd(), new callback.ResultCallback<CommonListInfo<M>>() {
                    @Override
                    protected Type getType() {
                        return new ParameterizedType() {
                            @Override
                            public Type[] getActualTypeArguments() {
                                if (itemType != null) {
                                    return new Type[]{itemType};
                                }

                                return new Type[0];
                            }

                            @Override
                            public Type getOwnerType() {
                                return null;
                            }

                            @Override
                            public Type getRawType() {
                                return CommonListInfo.class;
                            }
                        };
                    }

                    @Override
                    public void onSuccess(CommonListInfo<M> data, String msg) {
                        if (view != null) {
                            if (data != null) {
                                data = processListInfo(data);
                                listInfo = data;
                                view.onListLoaded(data, data.getHasNext() == 0);
                            } else {
                                // Unlike refresh, null data and empty results are reported as an
                                // error for this page, so the view can show a retry for that page.
                                view.showError(page);
                            }
                        }
                        loading = false;
                    }

                    @Override
                    public void onError(String msg) {
                        failed = true;
                        if (view != null) {
                            view.showError(page);
                        }
                        loading = false;
                    }

                    @Override
                    public void onEmpty(String msg) {
                        if (view != null) {
                            view.showError(page);
                        }
                        loading = false;
                    }
                })
                .onStart(new RequestStartListener() {
                    @Override
                    public void onRequestStart() {
                        failed = false;
                        // Only the first page shows the full loading state. Later pages are loaded
                        // without it.
                        if (page == 1 && view != null) {
                            view.showLoading();
                        }
                    }
                })
                .onEvent(new CallbackListener() {
                    @Override
                    public void onEvent(int eventCode, JSONObject response) {
                        if (view != null) {
                            onCallbackEvent(eventCode, response);
                        }
                    }
                })
                .build());
    }

    /**
     * Callbacks a list screen implements. onRefreshLoaded answers refresh and onListLoaded answers
     * loadPage. showError receives the page that failed, and refresh always reports 1.
     */
    public interface ListView<M> {
        public void onListLoaded(CommonListInfo<M> listInfo, boolean isEnd);

        public void onRefreshLoaded(CommonListInfo<M> listInfo, boolean isEnd);

        public void onItemClick(int position, M data);

        public void showEmpty();

        public void showError(int page);

        public void showLoading();
    }
}
