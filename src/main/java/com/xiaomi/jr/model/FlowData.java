package com.xiaomi.jr.model;

import com.xiaomi.jr.model.list.GroupBean;
import com.xiaomi.jr.model.list.TargetBean;
import com.xiaomi.jr.model.task.TaskBean;

import java.util.List;

/** A flow page: its groups of rows and the tasks it asks for. */
public class FlowData {
    public List<GroupBean> groups;
    public List<TaskBean> tasks;
    public TargetBean deeplink;
}
