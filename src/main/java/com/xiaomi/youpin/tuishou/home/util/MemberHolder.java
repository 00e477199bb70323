/*
 * Holds member status in a BehaviorSubject that starts at false, so new observers get the current
 * value at once; for example, pushing false, true, true delivers false and then true.
 */
package com.xiaomi.youpin.tuishou.home.util;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

public class MemberHolder {

    private static Subject<Boolean> memberStatus = BehaviorSubject.createDefault(false);

    public static void setMemberStatus(boolean isMember) {
        memberStatus.onNext(isMember);
    }

    public static Observable<Boolean> observeMemberStatus() {
        return memberStatus.distinctUntilChanged();
    }
}
