#!/usr/bin/env python3
"""Stand-in for the app's JSON backend: the service behind APIManager.baseUrl (POST .../mpapi/<endpoint>).

A small working replacement, Python 3 standard library only. All state is in memory, fresh from the seed
(what teachers and staff would create: classes, courses, notices, games, feed, coupons, texts) at each start.
  python3 stubs/server/server.py [--port N] [--seed FILE]    port: 8765 or $YUNBABY_STUB_PORT; 0 = any free
Prints "listening <port>", one line per request, "SMS <phone> <code>" for each verification code.
Also: GET /files/<name> (uploaded pictures; c_RRGGBB[_WxH].png is a solid colour PNG made here),
GET /page/<key> or /page/{feed,notify,coupon}/<id> (the web pages the seed links to), and the teacher stand-ins
POST /teacher/approve {"ClassId","ChildId"} and POST /teacher/notice {"ClassId","Title","Content"}."""
import argparse, base64, hashlib, json, os, random, re, struct, threading, time, zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

OUT = threading.Lock()
PHONE = re.compile(r"1\d{10}$")
NOAUTH = {"getBannerList", "getAppInfo", "getHomeDetail", "getLogin", "getPhoneCode", "setRegInfo",
          "setChangePassword", "getHomeFeed"}  # requests without a Header
ANON = {"getAppPresent", "getHelpDetail", "getCouponList", "getCouponDetail", "getMessagePoint"}  # no login needed


def say(*a):
    with OUT:
        print(*a, flush=True)


def now():
    return time.strftime("%Y-%m-%d %H:%M")


def fail(**kw):
    return dict(kw, Response={"Ack": "failure"})


def png(rgb, w, h):
    def chunk(t, d):
        return struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d) & 0xffffffff)
    raw = (b"\0" + bytes(rgb) * w) * h
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


def page(items, b):
    p, s = int(b["PageIndex"]), int(b["PageSize"])
    return items[(p - 1) * s:p * s], str(len(items))


class AuthFail(Exception):
    pass


class Store:
    def __init__(self, seed, base):
        self.base, self.lock = base, threading.RLock()
        self.seed = s = json.loads(json.dumps(seed).replace("{base}", base))
        self.app, self.classes = s["App"], {c["ClassId"]: c for c in s["Classes"]}
        self.notices, self.games, self.cmsgs = {}, {}, {}
        for c in s["Classes"]:
            for m in c["Messages"]:
                self.cmsgs[m["MessageId"]] = dict(m, ClassId=c["ClassId"])
            for co in c["Courses"]:
                for n in co["Notices"]:
                    n.update(ClassId=c["ClassId"], OrgCourseId=co["OrgCourseId"])
                    self.notices[n["NotifyId"]] = n
                    for g in n.get("Games", []):
                        self.games[g["GameId"]] = dict(g, ClassId=c["ClassId"])
        self.feed = {f["FeedId"]: f for f in s["Feed"]}
        self.coupons = {c["CouponId"]: c for c in s["Coupons"]}
        self.users, self.phones, self.codes, self.sent, self.children, self.enrol = {}, {}, {}, {}, {}, []
        self.read, self.msgs, self.shares, self.owned, self.feedback, self.files = set(), [], {}, [], [], {}
        self.seq = 10000

    def nid(self):
        self.seq += 1
        return str(self.seq)

    # ---------- helpers ----------
    def auth(self, h):
        tok, uid = h.get("Auth") or "", str(h.get("UserId") or "")
        if not tok and not uid:
            return None
        u = self.users.get(uid)
        if not u or u["Auth"] != tok:
            raise AuthFail()
        return u

    def keep_img(self, s, old=""):
        """A picture as sent (data:image/jpeg;base64,...) -> its URL here; none sent keeps the old one."""
        if not s:
            return old
        name = self.nid() + ".jpg"
        self.files[name] = (base64.b64decode(s.split(",", 1)[1]), "image/jpeg")
        return "%s/files/%s" % (self.base, name)

    def code_ok(self, phone, code):
        if not code or self.codes.get(phone) != str(code).strip():
            return False
        del self.codes[phone]
        return True

    def new_auth(self, u):
        u["Auth"] = hashlib.md5(("%s%s%s" % (u["UserId"], time.time(), random.random())).encode()).hexdigest()

    def mychild(self, u, cid):
        c = self.children.get(str(cid or ""))
        return c if c and c["Parent"] == u["UserId"] else None

    def my_enrols(self, u):
        return [e for e in self.enrol if self.children[e["ChildId"]]["Parent"] == u["UserId"]]

    def joined(self, u):
        out = []
        for e in self.my_enrols(u):
            if e["IsJoin"] == "1" and e["ClassId"] not in out:
                out.append(e["ClassId"])
        return out

    def stars(self, u):
        got = sum(sum(c["Played"].values()) for c in self.children.values() if c["Parent"] == u["UserId"])
        return got - sum(int(self.coupons[o["CouponId"]]["StarNum"]) for o in self.owned if o["UserId"] == u["UserId"])

    def is_read(self, u, kind, i):
        return "2" if (u["UserId"], kind, i) in self.read else "1"

    def mark_msg(self, u, mid):
        for m in self.msgs:
            if m["MessageId"] == str(mid or "") and m["Owner"] == u["UserId"]:
                m["IsRead"] = "2"
                return m

    def message(self, uid, typ, title, content, cls, child="", base="", oc=""):
        self.msgs.append({"MessageId": self.nid(), "Type": typ, "Title": title, "content": content, "Time": now(),
                          "ClassId": cls["ClassId"] if cls else "", "ClassName": cls["ClassName"] if cls else "",
                          "BabyId": child, "BaseId": base, "OrgCourseId": oc, "IsRead": "1", "Owner": uid})

    def approve(self, e):
        e["IsJoin"] = "1"
        c, cls = self.children[e["ChildId"]], self.classes[e["ClassId"]]
        for m in reversed(cls["Messages"]):
            self.message(c["Parent"], "2", m["Title"], m["Content"], cls, c["ChildID"], m["MessageId"])
        for co in cls["Courses"]:
            for n in co["Notices"]:
                self.message(c["Parent"], "4" if n["Type"] == "1" else "3", n["NotifyTitle"], co["TokenName"], cls,
                             c["ChildID"], n["NotifyId"], co["OrgCourseId"])
        self.message(c["Parent"], "5", "%s已加入%s" % (c["ChildNickName"], cls["ClassName"]), "老师已通过入班申请",
                     cls, c["ChildID"], cls["ClassId"])

    def tokens(self, cls):
        return [{"OrgCourseId": co["OrgCourseId"], "TokenName": co["TokenName"]} for co in cls["Courses"]]

    def vchild(self, c):
        return {k: c[k] for k in ("ChildID", "ChildNickName", "ChildSex", "ChildBirthday", "ChildIcon")} | {
            "StarNum": str(sum(c["Played"].values()))}

    def vuser(self, u):
        return {k: u[k] for k in ("UserId", "UserName", "UserIcon")}

    def vcoupon(self, c, u):
        mine = u and any(o["UserId"] == u["UserId"] and o["CouponId"] == c["CouponId"] for o in self.owned)
        return dict(c, IsChange="1" if mine else "0", Url="%s/page/coupon/%s" % (self.base, c["CouponId"]))

    def vcomment(self, c):
        return dict(self.vuser(self.users[c["Owner"]]), **{k: c[k] for k in ("CId", "ParentId", "ReplyUserName", "Content", "Time")})

    def vshare(self, s, u):
        cs = [self.vcomment(c) for c in s["Comments"]]
        return dict(self.vuser(self.users[s["Owner"]]), ClassShareId=s["ClassShareId"], ClassId=s["ClassId"],
                    ClassName=self.classes[s["ClassId"]]["ClassName"], Content=s["Content"], Time=s["Time"],
                    Img=s["Img"], PraiseNum=str(len(s["Likes"])),
                    IsPraise="1" if u["UserId"] in [l[0] for l in s["Likes"]] else "2", CommentNum=str(len(cs)), CommentList=cs)

    def share(self, u, sid):
        s = self.shares.get(str(sid or ""))
        if s and (s["ClassId"] in self.joined(u) or s["Owner"] == u["UserId"]):
            return s

    def feeditem(self, f):
        url = "%s/page/feed/%s" % (self.base, f["FeedId"])
        return dict({k: f[k] for k in ("FeedId", "FeedTitle", "FeedImageUrl", "Time", "ViewNum")},
                    Propelling=f["IsAD"], FeedClickUrl=url, NewUrl=url)

    # ---------- app ----------
    def ep_getBannerList(self, b, u):
        return {"ImageList": [self.seed["Banner"]]}

    def ep_getAppInfo(self, b, u):
        return {k: self.app[k] for k in ("AppVersion", "AppDesc", "AppInfo")}

    def ep_getAppPresent(self, b, u):
        return {"Content": self.app["About"]}

    def ep_getHomeFeed(self, b, u):
        items, total = page([self.feeditem(f) for f in self.feed.values() if f["IsAD"] == "0"], b)
        return {"AD": [self.feeditem(f) for f in self.feed.values() if f["IsAD"] == "1"], "Feed": items, "Total": total}

    def ep_getHomeDetail(self, b, u):
        f = self.feed.get(str(b.get("FeedId")))
        if not f:
            return {"State": "2"}
        f["ViewNum"] = str(int(f["ViewNum"]) + 1)
        return {"State": "1"}

    def ep_setFeedback(self, b, u):
        self.feedback.append((u["UserId"], b.get("Content") or "", now()))
        say("FEEDBACK", u["UserId"], json.dumps(b.get("Content") or "", ensure_ascii=False))

    # ---------- account ----------
    def ep_getPhoneCode(self, b, u):
        p, key, udid = str(b.get("Phone") or ""), self.app["AppInfo"], str(b.get("PhoneUDID") or "")
        if not PHONE.match(p):
            return {"ErrorCode": "1"}
        if time.time() - self.sent.get(p, 0) < self.seed.get("CodeInterval", 60):
            return {"ErrorCode": "2"}
        want = base64.b64encode(hashlib.md5((key[:6] + udid + key[6:12]).encode()).digest()).decode()
        if str(b.get("PhoneKey") or "").strip() != want:
            return {"ErrorCode": "3"}
        if str(b.get("Type")) == "2" and p not in self.phones:
            return {"ErrorCode": "1"}  # a code to reset the password of a phone nobody registered
        if str(b.get("Type")) != "2" and p in self.phones:
            return {"ErrorCode": "4"}
        code = "%06d" % random.randrange(1000000)
        self.codes[p], self.sent[p] = code, time.time()
        say("SMS", p, code)

    def ep_setRegInfo(self, b, u):
        p, pw = str(b.get("Phone") or ""), str(b.get("Password") or "")
        if not PHONE.match(p):
            return {"ErrorCode": "3"}
        if p in self.phones:
            return {"ErrorCode": "1"}
        if not self.code_ok(p, b.get("PhoneCode")):
            return {"ErrorCode": "2"}
        u = {"UserId": self.nid(), "Phone": p, "Password": pw, "UserName": "家长" + p[-4:], "Relation": "家长",
             "UserIcon": ""}
        self.new_auth(u)
        self.users[u["UserId"]], self.phones[p] = u, u["UserId"]
        return {k: u[k] for k in ("Auth", "UserId", "Phone", "UserName")}

    def ep_getLogin(self, b, u):
        u = self.users.get(self.phones.get(str(b.get("Phone") or ""), ""))
        if not u:
            return {"State": "1"}
        if u["Password"] != str(b.get("Password") or ""):
            return {"State": "2"}
        self.new_auth(u)
        return {k: u[k] for k in ("Auth", "UserId", "UserName")}

    def ep_setChangePassword(self, b, u):
        p, pw = str(b.get("Phone") or ""), str(b.get("Password") or "")
        if not PHONE.match(p):
            return {"State": "2"}
        if p not in self.phones:
            return {"State": "1"}
        if len(pw) < 6:
            return {"State": "4"}
        if not self.code_ok(p, b.get("PhoneCode")):
            return {"State": "3"}
        self.users[self.phones[p]]["Password"] = pw

    def ep_setUserPhone(self, b, u):
        p = str(b.get("Phone") or "")
        if not PHONE.match(p):
            return {"ErrorCode": "2"}
        if p in self.phones:
            return {"ErrorCode": "1"}
        if not self.code_ok(p, b.get("PhoneCode")):
            return {"ErrorCode": "3"}
        del self.phones[u["Phone"]]
        u["Phone"], self.phones[p] = p, u["UserId"]

    def ep_setUserPassword(self, b, u):
        if u["Password"] != str(b.get("OldPassword") or ""):
            return {"State": "2"}
        u["Password"] = str(b.get("NewPassword") or "")
        return {"State": "1"}

    def ep_getUserInfo(self, b, u):
        return {"UserInfo": {k: u[k] for k in ("UserId", "UserName", "Relation", "UserIcon")}}

    def ep_setUserInfo(self, b, u):
        u["Relation"] = b.get("Relation") or u["Relation"]
        u["UserIcon"] = self.keep_img(b.get("Img"), u["UserIcon"])
        return {"State": "1"}

    # ---------- children ----------
    def ep_getMyChildList(self, b, u):
        return {"Child": [self.vchild(c) for c in self.children.values() if c["Parent"] == u["UserId"]]}

    def add_child(self, u, b):
        c = {"ChildID": self.nid(), "Parent": u["UserId"], "ChildNickName": b.get("ChildNickName") or "",
             "ChildSex": b.get("ChildSex") or "1", "ChildBirthday": b.get("ChildBirthday") or "",
             "ChildIcon": self.keep_img(b.get("ChildIcon")), "Played": {}}
        self.children[c["ChildID"]] = c
        return c

    def ep_setAddChild(self, b, u):
        if not b.get("ChildNickName"):
            return fail(ErrorCode="3")
        self.add_child(u, b)

    def ep_setChildInfo(self, b, u):
        c = self.mychild(u, b.get("ChildId"))
        if not c:
            return fail(ErrorCode="2")
        for k, f in (("ChildNickName", "ChildName"), ("ChildSex", "ChildSex"), ("ChildBirthday", "ChildBirthday")):
            c[k] = b.get(f) or c[k]
        c["ChildIcon"] = self.keep_img(b.get("ChildImage"), c["ChildIcon"])

    def ep_getChildDetail(self, b, u):
        c = self.mychild(u, b.get("ChildID"))
        if not c:
            return fail(ErrorCode="2")
        cls = [self.classes[e["ClassId"]] for e in self.enrol if e["ChildId"] == c["ChildID"] and e["IsJoin"] == "1"]
        return dict(self.vchild(c), ChildClass="、".join(x["ClassName"] for x in cls),
                    School=cls[0]["School"] if cls else "", Course="、".join(t["TokenName"] for x in cls for t in
                    self.tokens(x)), ChildClassBeginDate=cls[0]["BeginDate"] if cls else "",
                    ChildClassEndDate=cls[0]["EndDate"] if cls else "")

    # ---------- classes ----------
    def ep_getMyClass(self, b, u):
        self.mark_msg(u, b.get("MessageId"))
        es = sorted(self.my_enrols(u), key=lambda e: (self.classes[e["ClassId"]]["IsEnd"] == "2", e["IsJoin"] != "1"))
        items, total = page([{"ChildId": e["ChildId"], "Class": {k: self.classes[e["ClassId"]][k] for k in ("ClassId", "ClassName", "IsEnd")}
                              | {"IsJoin": e["IsJoin"]}, "TokenList": self.tokens(self.classes[e["ClassId"]])}
                             for e in es], b)
        return {"ClassList": items, "Total": total}

    def ep_setAddChildToClass(self, b, u):
        cls = self.classes.get(str(b.get("ClassId") or ""))
        if not cls:
            return fail(ErrorCode="1")
        if b.get("ChildId"):
            c = self.mychild(u, b["ChildId"])
            if not c:
                return fail(ErrorCode="2")
        elif not b.get("ChildNickName"):
            return fail(ErrorCode="3")
        else:
            c = self.add_child(u, b)
        if any(e["ChildId"] == c["ChildID"] and e["ClassId"] == cls["ClassId"] for e in self.enrol):
            return fail(ErrorCode="4")
        e = {"ChildId": c["ChildID"], "ClassId": cls["ClassId"], "IsJoin": "2"}
        self.enrol.append(e)
        if cls["AutoApprove"]:
            self.approve(e)

    def ep_setDelClass(self, b, u):
        for e in self.my_enrols(u):
            if (e["ClassId"], e["ChildId"]) == (str(b.get("ClassId")), str(b.get("StudentId"))):
                self.enrol.remove(e)
                return {"State": "1"}
        return {"State": "2", "Message": "没有找到该班级"}

    def class_of(self, u, cid):
        return self.classes[str(cid)] if str(cid) in self.joined(u) else None

    def ep_getClassNotify(self, b, u):
        cls = self.class_of(u, b.get("ClassId"))
        ns = [n for co in cls["Courses"] for n in co["Notices"]] if cls else []

        def unread(kind, ids):
            return str(sum(self.is_read(u, kind, i) == "1" for i in ids))

        return {"StudyNum": unread("n", [n["NotifyId"] for n in ns if n["Type"] == "1"]),
                "HomeworkNum": unread("n", [n["NotifyId"] for n in ns if n["Type"] == "2"]),
                "NoticeNum": unread("m", [m["MessageId"] for m in cls["Messages"]] if cls else []),
                "IsMessage": self.ep_getMessagePoint(b, u)["IsMessage"]}

    def ep_getMessagePoint(self, b, u):
        return {"IsMessage": str(sum(m["IsRead"] == "1" for m in self.msgs if u and m["Owner"] == u["UserId"]))}

    def ep_getClassNotifyList(self, b, u):
        cls, oc = self.class_of(u, b.get("ClassId")), str(b.get("OrgCourseId") or "")
        m = self.mark_msg(u, b.get("MessageId"))  # opened from a message: just that notice
        ns = [n for co in (cls["Courses"] if cls else []) for n in co["Notices"]
              if n["Type"] == str(b.get("Type")) and (not oc or co["OrgCourseId"] == oc)
              and (not m or n["NotifyId"] == m["BaseId"])]
        items, total = page([{k: n[k] for k in ("NotifyId", "NotifyTitle", "Time")}
                             | {"IsRead": self.is_read(u, "n", n["NotifyId"])} for n in ns], b)
        return {"List": items, "Total": total}

    def ep_getNotifyGameList(self, b, u):
        n, c = self.notices.get(str(b.get("NotifyId"))), self.mychild(u, b.get("ChildId"))
        if not n or not c or n["ClassId"] not in self.joined(u):
            return fail(ErrorCode="1")
        self.read.add((u["UserId"], "n", n["NotifyId"]))
        r = {"UserStarNum": str(self.stars(u))}
        if str(b.get("Type")) == "1":
            r["CourseStudyList"] = {k: n.get(k, "") for k in ("SubCategoryContent", "WebUrl")}
        else:
            r["List"] = [dict(g, GameStart=str(c["Played"].get(g["GameId"], 0)),
                              IsRead="2" if g["GameId"] in c["Played"] else "1") for g in n.get("Games", [])]
            r["Total"] = str(len(r["List"]))
        return r

    def ep_getCourseStudyDetail(self, b, u):
        for n in self.notices.values():
            if n.get("SubCategoryId") == str(b.get("SubCategoryId")):
                return {"Study": {"SubCategoryId": n["SubCategoryId"], "SubCategoryName": n["NotifyTitle"],
                                  "SubCategoryContent": n["SubCategoryContent"]}}
        return fail(ErrorCode="1")

    def ep_setSaveGameScore(self, b, u):
        g, c = self.games.get(str(b.get("GameID"))), self.mychild(u, b.get("ChildId"))
        if not g or not c or g["ClassId"] not in self.joined(u):
            return fail(ErrorCode="1")
        try:
            s = float(b.get("Score") or 0)
        except ValueError:
            return fail(ErrorCode="2")
        stars = 3 if s >= 90 else 2 if s >= 60 else 1 if s > 0 else 0  # a score out of 100 earns 0-3 stars
        c["Played"][g["GameId"]] = max(stars, c["Played"].get(g["GameId"], 0))
        return {"GameStart": str(stars), "StarNum": str(sum(c["Played"].values()))}

    def ep_getClassGameScoreList(self, b, u):
        cls = self.class_of(u, b.get("ClassId"))
        gids = {g["GameId"] for co in cls["Courses"] for n in co["Notices"] for g in n.get("Games", [])} if cls else ()
        rows = [(sum(v for k, v in self.children[e["ChildId"]]["Played"].items() if k in gids),
                 self.children[e["ChildId"]]) for e in self.enrol if cls and e["ClassId"] == cls["ClassId"]
                and e["IsJoin"] == "1"]
        rows.sort(key=lambda r: -r[0])
        # Deep (the medal) is 1 + how many have more stars, so ties share one
        items, total = page([{"ChildNickName": c["ChildNickName"], "ChildIcon": c["ChildIcon"],
                              "ChildStartNum": str(n), "Deep": str(1 + sum(m > n for m, _ in rows))} for n, c in rows], b)
        return {"ScoreList": items, "Total": total}

    def ep_getClassMessage(self, b, u):
        self.mark_msg(u, b.get("MessageId"))
        cls = self.class_of(u, b.get("ClassID"))
        items, total = page([dict(x, IsRead=self.is_read(u, "m", x["MessageId"]))
                             for x in (cls["Messages"] if cls else [])], b)
        return {"Message": items, "Total": total}

    def ep_setMessageDetail(self, b, u):
        mid = str(b.get("MessageId") or "")
        if mid in self.cmsgs:
            self.read.add((u["UserId"], "m", mid))
        elif not self.mark_msg(u, mid):
            return fail(ErrorCode="1")

    def ep_getMessageList(self, b, u):
        items, total = page([{k: v for k, v in m.items() if k != "Owner"} for m in reversed(self.msgs)
                             if m["Owner"] == u["UserId"]], b)
        return {"MessageList": items, "Total": total}

    # ---------- share circle ----------
    def ep_setShare(self, b, u):
        cid = str(b.get("ClassId") or "")
        if cid not in self.joined(u):
            return {"State": "2", "Message": "请先加入该班级"}
        s = {"ClassShareId": self.nid(), "ClassId": cid, "Owner": u["UserId"], "Content": b.get("Content") or "",
             "Time": now(), "Img": [self.keep_img(i) for i in b.get("Img") or []], "Likes": [], "Comments": []}
        self.shares[s["ClassShareId"]] = s
        return {"State": "1"}

    def ep_getShareList(self, b, u):
        cids = self.joined(u)
        if str(b.get("Type")) == "2":
            ok = lambda s: s["Owner"] == u["UserId"]
        else:
            want = str(b.get("ClassId") or "0")
            ok = lambda s: s["ClassId"] in cids and want in ("0", s["ClassId"])
        items, total = page([self.vshare(s, u) for s in reversed(list(self.shares.values())) if ok(s)], b)
        return {"ShareList": items, "Total": total,
                "ClassList": [{"ClassId": c, "ClassName": self.classes[c]["ClassName"]} for c in cids]}

    def ep_getShareDetail(self, b, u):
        self.mark_msg(u, b.get("MessageId"))
        s = self.share(u, b.get("ClassShareId"))
        return {"NewList": [self.vshare(s, u)]} if s else {}  # no NewList: a deleted (or no such) post

    def ep_setCommon(self, b, u):
        s = self.share(u, b.get("ClassShareId"))
        if not s:
            return {"State": "2", "Message": "该分享已被删除"}
        to = self.users.get(str(b.get("UserId")))  # the user answered; "0" for a plain comment
        c = {"CId": self.nid(), "ParentId": str(b.get("ParentId")), "Owner": u["UserId"], "Content": b.get("Content") or "",
             "ReplyUserName": to["UserName"] if to else "", "Time": now()}
        s["Comments"].append(c)
        cls = self.classes[s["ClassId"]]
        tell = {s["Owner"]: "评论了你的分享"}
        if to and to["UserId"] != s["Owner"]:
            tell[to["UserId"]] = "回复了你的评论"
        for who, t in tell.items():
            if who != u["UserId"]:
                self.message(who, "1", u["UserName"] + t, c["Content"], cls, base=s["ClassShareId"])
        return {"State": "1"}

    def ep_setPraise(self, b, u):
        s = self.share(u, b.get("ClassShareId"))
        if not s:
            return {"State": "2", "Message": "该分享已被删除"}
        s["Likes"] = [l for l in s["Likes"] if l[0] != u["UserId"]]
        if str(b.get("Type")) == "1":
            s["Likes"].append((u["UserId"], now()))
        return {"State": "1"}

    def ep_getPraiseList(self, b, u):
        s = self.share(u, b.get("ClassShareId"))
        items, total = page([dict(self.vuser(self.users[i]), Time=t) for i, t in reversed(s["Likes"] if s else [])], b)
        return {"PraiseList": items, "Total": total}

    def ep_setDelShare(self, b, u):
        cid = str(b.get("CId") or "")
        if str(b.get("Type")) == "1":
            s = self.share(u, cid)
            if not s:
                return {"State": "2", "Message": "该分享已被删除"}
            if s["Owner"] != u["UserId"]:
                return {"State": "2", "Message": "只能删除自己的分享"}
            del self.shares[cid]
            return {"State": "1"}
        for s in self.shares.values():
            for c in s["Comments"]:
                if c["CId"] == cid:
                    if c["Owner"] != u["UserId"]:
                        return {"State": "2", "Message": "只能删除自己的评论"}
                    s["Comments"].remove(c)
                    return {"State": "1"}
        return {"State": "2", "Message": "该评论已被删除"}

    # ---------- store ----------
    def ep_getCouponList(self, b, u):
        items, total = page([self.vcoupon(c, u) for c in self.coupons.values()], b)
        return {"CouponList": items, "Total": total, "UserStarNum": str(self.stars(u)) if u else "0"}

    def ep_getCouponDetail(self, b, u):
        c = self.coupons.get(str(b.get("CouponId")))
        return {"CouponDetail": self.vcoupon(c, u)} if c else fail(ErrorCode="1")

    def ep_setCoupon(self, b, u):
        c = self.coupons.get(str(b.get("CouponId")))
        if not c:
            return {"State": "2", "Message": "优惠券不存在"}
        if self.vcoupon(c, u)["IsChange"] == "1":
            return {"State": "2", "Message": "您已经兑换过了"}
        have = self.stars(u)
        if have < int(c["StarNum"]):
            return {"State": "2", "Message": "星星不足，还差%d颗" % (int(c["StarNum"]) - have)}
        self.owned.append({"UserId": u["UserId"], "CouponId": c["CouponId"], "Time": now()})
        return {"State": "1"}

    def ep_getUserCouponList(self, b, u):
        items, total = page([self.vcoupon(self.coupons[o["CouponId"]], u) for o in reversed(self.owned) if o["UserId"] == u["UserId"]], b)
        return {"UserCouponList": items, "Total": total}

    def ep_getHelpDetail(self, b, u):
        return {"HelpDetail": self.seed["Help"]}

    # ---------- teacher stand-ins ----------
    def teacher_approve(self, b):
        for e in self.enrol:
            if (e["ClassId"], e["ChildId"]) == (str(b.get("ClassId")), str(b.get("ChildId"))) and e["IsJoin"] != "1":
                self.approve(e)
                return {}
        return fail(Err="no such request")

    def teacher_notice(self, b):
        cls = self.classes.get(str(b.get("ClassId") or ""))
        if not cls:
            return fail(Err="no such class")
        m = {"MessageId": self.nid(), "Title": b.get("Title") or "", "Content": b.get("Content") or "", "Time": now()}
        cls["Messages"].insert(0, m)
        self.cmsgs[m["MessageId"]] = dict(m, ClassId=cls["ClassId"])
        for e in self.enrol:
            if e["ClassId"] == cls["ClassId"] and e["IsJoin"] == "1":
                c = self.children[e["ChildId"]]
                self.message(c["Parent"], "2", m["Title"], m["Content"], cls, c["ChildID"], m["MessageId"])
        return {"MessageId": m["MessageId"]}

    # ---------- pages ----------
    def html(self, parts):
        kind, i = (parts + [""])[:2]
        f, n, c = self.feed.get(i), self.notices.get(i), self.coupons.get(i)
        if len(parts) == 1:
            body = self.seed["Pages"].get(kind)
        elif kind == "feed" and f:
            body = "<h2>%s</h2><p>%s：这是一篇示例文章。</p>" % (f["FeedTitle"], f["FeedTitle"])
        elif kind == "notify" and n:
            body = n.get("SubCategoryContent")
        elif kind == "coupon" and c:
            body = "<h2>%s</h2>%s" % (c["Title"], c["Content"])
        else:
            body = None
        return body and ('<html><head><meta charset="utf-8"></head><body>%s</body></html>' % body).encode()


class Handler(BaseHTTPRequestHandler):
    store = None

    def log_message(self, *a):
        pass

    def send(self, code, data, ctype):
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        st, parts = self.store, self.path.split("?")[0].strip("/").split("/")
        with st.lock:
            if parts[0] == "files" and len(parts) == 2:
                m = re.match(r"c_([0-9A-Fa-f]{6})(?:_(\d+)x(\d+))?\.png$", parts[1])
                f = st.files.get(parts[1]) or m and (png(bytes.fromhex(m.group(1)), int(m.group(2) or 64),
                                                         int(m.group(3) or 64)), "image/png")
            elif parts[0] == "page":
                f = (st.html(parts[1:]), "text/html; charset=utf-8")
            else:
                f = None
        say("GET", self.path, 200 if f and f[0] else 404)
        if f and f[0]:
            self.send(200, f[0], f[1])
        else:
            self.send(404, b"not found", "text/plain")

    def do_POST(self):
        b = json.loads(self.rfile.read(int(self.headers["Content-Length"])))
        parts, st = self.path.split("?")[0].strip("/").split("/"), self.store
        name, r = parts[-1], None
        with st.lock:
            try:
                if parts[:-1] == ["teacher"] and name in ("approve", "notice"):
                    r = getattr(st, "teacher_" + name)(b)
                elif parts[:-1] == ["mpapi"] and hasattr(st, "ep_" + name):
                    u = None if name in NOAUTH else st.auth(b["Header"])
                    if u is None and name not in NOAUTH | ANON:
                        raise AuthFail()
                    r = getattr(st, "ep_" + name)(b, u) or {}
            except AuthFail:
                r = {"Response": {"Ack": "failure", "Err": "auth fail"}}
        if r is None:
            say("POST", self.path, 404)
            return self.send(404, b'{"Response":{"Ack":"failure","Err":"no such endpoint"}}', "application/json")
        r.setdefault("Response", {"Ack": "success"})
        say(" ".join(["POST", name, r["Response"]["Ack"]] + [r["Response"][k] for k in ("Err",) if k in r["Response"]]
                     + ["%s=%s" % (k, r[k]) for k in ("State", "ErrorCode") if k in r]))
        self.send(200, json.dumps(r, ensure_ascii=False).encode(), "application/json; charset=utf-8")


def main():
    ap = argparse.ArgumentParser(description="stand-in for the app's JSON backend")
    ap.add_argument("--port", type=int, default=int(os.environ.get("YUNBABY_STUB_PORT") or 8765))
    ap.add_argument("--seed", default=os.path.join(os.path.dirname(os.path.abspath(__file__)), "seed.json"))
    a = ap.parse_args()
    ThreadingHTTPServer.allow_reuse_address = True
    srv = ThreadingHTTPServer(("127.0.0.1", a.port), Handler)
    port = srv.server_address[1]
    with open(a.seed, encoding="utf-8") as f:
        Handler.store = Store(json.load(f), "http://127.0.0.1:%d" % port)
    say("listening", port)
    try:
        srv.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
