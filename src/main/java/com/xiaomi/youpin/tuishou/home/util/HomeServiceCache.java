/*
 * Loads the default page, the skin and the tab from HomeService, writes each result to the disk
 * cache, and falls back to the disk copy when loading fails. refresh starts three independent
 * chains that each end in a static AsyncSubject, and the public getters hand those subjects out,
 * so refresh must run before any getter can emit. An AsyncSubject delivers only its last value and
 * only when its source completes, so subscribers, early or late, get a single value or the error.
 */
package com.xiaomi.youpin.tuishou.home.util;

import com.xiaomi.youpin.common.util.NetworkUtils;
import com.xiaomi.youpin.tuishou.home.page.pojo.Section;
import com.xiaomi.youpin.tuishou.home.pojo.Page;
import com.xiaomi.youpin.tuishou.home.pojo.Tab;
import com.xiaomi.youpin.tuishou.home.service.HomeService;
import com.xiaomi.youpin.tuishou.home.skin.pojo.Skin;
import com.xiaomi.youpin.tuishou.service.pojo.ResponseWrapper;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.AsyncSubject;
import io.reactivex.subjects.Subject;

import java.util.List;

public class HomeServiceCache {
    private static final String TAG = "HomeServiceCache";
    /**
     * Passed to retry, which resubscribes up to 10 times after an error, so a request is tried at
     * most 11 times before the disk fallback runs.
     */
    private static final long RETRY_COUNT = 10;
    private static final String PAGE_CACHE_KEY = "defaultPage";
    private static final String SKIN_CACHE_KEY = "skin";
    private static final String TAB_CACHE_KEY = "tab";

    private static Subject<Page> pageSubject = AsyncSubject.create();
    private static Subject<Skin> skinSubject= AsyncSubject.create();
    private static Subject<Tab> tabSubject = AsyncSubject.create();

    public static void refresh() {
        // When offline, the network chains are skipped entirely and the subjects are fed straight
        // from disk.
        if (!NetworkUtils.isConnected()) {
            loadFromDisk();
            return;
        }
        // Caching happens before onErrorResumeNext, so an exception from the disk write also falls
        // back to the disk read. A null result from getResult makes map signal a
        // NullPointerException, which falls back the same way.
        HomeService.getInstance()
                   .getDefaultPage()
                   .subscribeOn(Schedulers.io())
                   .retry(RETRY_COUNT)
                   .map(ResponseWrapper::getResult)
                   .doOnNext(HomeServiceCache::cachePage)
                   .onErrorResumeNext(pageFromDiskObservable())
                   .subscribe(pageSubject);

        HomeService.getInstance()
                   .getSkin()
                   .subscribeOn(Schedulers.io())
                   .retry(RETRY_COUNT)
                   .map(ResponseWrapper::getResult)
                   .doOnNext(HomeServiceCache::cacheSkin)
                   .onErrorResumeNext(skinFromDiskObservable())
                   .subscribe(skinSubject);

        HomeService.getInstance()
                   .getTab()
                   .subscribeOn(Schedulers.io())
                   .retry(RETRY_COUNT)
                   .map(ResponseWrapper::getResult)
                   .doOnNext(tab -> DiskCacheProvider.getInstance().put(TAB_CACHE_KEY, tab))
                   .onErrorResumeNext(tabFromDiskObservable())
                   .subscribe(tabSubject);
    }

    private static void cachePage(Page page) throws Exception {
        DiskCacheProvider.getInstance()
                         .put(PAGE_CACHE_KEY, page);
    }

    private static void cacheSkin(Skin skin) throws Exception {
        DiskCacheProvider.getInstance()
                .put(SKIN_CACHE_KEY, skin);
    }

    private static void loadFromDisk() {
        pageFromDiskObservable()
                .subscribeOn(Schedulers.io())
                .subscribe(pageSubject);

        skinFromDiskObservable()
                .subscribeOn(Schedulers.io())
                .subscribe(skinSubject);

        tabFromDiskObservable()
                .subscribeOn(Schedulers.io())
                .subscribe(tabSubject);
    }

    public static Observable<Page> getPage() {
        return pageSubject;
    }

    /**
     * Only the default page's sections are cached; for another page this completes empty.
     */
    public static Observable<List<Section>> getSections(long pageId) {
        // Example: with pageId 7 and a default page whose id is 7, the filter passes the page, and
        // its section list is emitted once the page subject completes.
        return pageSubject.filter(page -> page.getId() == pageId).map(Page::getSections);
    }

    public static Observable<Skin> getSkin() {
        return skinSubject;
    }

    public static Observable<Tab> getTab() {
        return tabSubject;
    }

    private static Observable<Tab> tabFromDiskObservable() {
        // fromCallable defers the read until subscription, so handing this to onErrorResumeNext
        // reads the disk only after an error. If the read returns null, fromCallable signals a
        // NullPointerException instead of a value.
        return Observable.fromCallable(() -> (Tab) DiskCacheProvider.getInstance().get(TAB_CACHE_KEY, Tab.class));
    }

    private static Observable<Page> pageFromDiskObservable() {
        return Observable.fromCallable(HomeServiceCache::readCachedPage);
    }

    private static Page readCachedPage() throws Exception {
        return (Page) DiskCacheProvider.getInstance()
                                       .get(PAGE_CACHE_KEY, Page.class);
    }

    private static Observable<Skin> skinFromDiskObservable() {
        return Observable.fromCallable(HomeServiceCache::readCachedSkin);
    }

    private static Skin readCachedSkin() throws Exception {
        return (Skin) DiskCacheProvider.getInstance()
                .get(SKIN_CACHE_KEY, Skin.class);
    }
}
