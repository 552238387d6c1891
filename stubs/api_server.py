"""Stand-in for the app's API server, which can't be had here (Python 3 standard library only).

Answers the calls that the screens make (ApiInterface), from api_data.json and from what earlier
calls changed; the state lives in memory until the server stops.
Run: python3 stubs/api_server.py [port]  (default: the port of api.url in pom.xml)
"""
import datetime, itertools, json, os, re, sys, urllib.parse
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
DATA = json.load(open(os.path.join(HERE, "api_data.json")))
USERS = {u["mUsr"]: u for u in DATA["users"]}
PRIDS = itertools.count(1)


def amount(text):
    """The amount as a number, or None when it isn't one."""
    try:
        return float(text)
    except (TypeError, ValueError):
        return None


def money(value):
    return format(round(value, 2), "f").rstrip("0").rstrip(".")


def task_result(user, body):
    return {k: user[k] for k in ("VwTot", "VwLeft", "ClikTot", "ClikLeft", "InstllTot", "InstllLeft")}


def earn_data(user, body):
    return {k: user[k] for k in ("EnAll", "EnCrntBal", "EnUsed")}


def remuneration(user, body):
    pending = [a for a in user["appeals"] if a["IsGiven"] != "true"]
    if pending:
        return {"Flag": "1", "Info": "Your recharge of %s Rs is pending" % pending[-1]["ReqstAmt"]}
    user["prid"] = "PR%05d" % next(PRIDS)
    return {"Flag": "0", "Info": "", "PRID": user["prid"], "RechargeAmt": user["EnCrntBal"]}


def withdraw_appeal(user, body):
    value, balance = amount(body.get("Enamt")), float(user["EnCrntBal"])
    if not user.get("prid") or body.get("PRID") != user["prid"]:
        return {"Info": "This recharge request has expired, please try again"}
    if value is None or not value > 0:
        return {"Info": "Please enter a valid amount"}
    if not value <= balance:
        return {"Info": "The amount is more than your balance of %s Rs" % money(balance)}
    user["prid"] = None
    user["appeals"].append({"IsGiven": "false", "ReqstAmt": money(value), "No": user["SigninId"],
                            "Date": datetime.date.today().isoformat()})
    user["EnCrntBal"] = money(balance - value)
    user["EnUsed"] = money(float(user["EnUsed"]) + value)
    return {"Info": "Your recharge of %s Rs is requested" % money(value)}


def appeal_list(user, body):
    return {"WdAppealLists": user["appeals"]}


def child_tree(user, body):
    def children(u):
        return [c for c in USERS.values() if c["Sponsor"] == u["mUsr"]]
    return {"Childs": [{"SigninId": c["SigninId"], "mUsrName": c["mUsrName"], "Child": str(len(children(c)))}
                       for c in children(user)]}


def referal(user, body):
    code = body.get("mUsrReferal") or ""
    if not code.strip():
        return {"Flag": "1", "Info": "Please Enter the ReferalCode"}
    if any(u["Referal"] == code for u in USERS.values() if u is not user):
        return {"Flag": "1", "Info": "Please Enter another ReferalCode"}
    user["Referal"] = code
    return {"Flag": "0", "Info": "ReferalCode updated"}


CALLS = {"TaskResult": task_result, "EarnData": earn_data, "Remuneration": remuneration,
         "WithdrawAppeal": withdraw_appeal, "WdAppealList": appeal_list, "ChildTree": child_tree,
         "UsrReferal": referal}


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        name = self.path.strip("/")
        length = int(self.headers.get("Content-Length") or 0)
        try:
            body = json.loads(self.rfile.read(length) or b"{}")
        except ValueError:
            return self.answer(400, {"Info": "Bad request"})
        if name == "Notifications":
            return self.answer(200, {"Notificationlists": [{"Note": n} for n in DATA["notes"]]})
        if name not in CALLS:
            return self.answer(404, {"Info": "Not found"})
        user = USERS.get(body.get("mUsr")) if isinstance(body, dict) else None
        token = (self.headers.get("Authorization") or "").strip()
        if not user or body.get("Alter") != user["Alter"] or token != "Bearer " + user["token"]:
            return self.answer(401, {"Info": "Unauthorized"})
        self.answer(200, CALLS[name](user, body))

    def answer(self, code, data):
        out = json.dumps(data).encode()
        self.send_response(code)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(out)))
        self.end_headers()
        self.wfile.write(out)


if __name__ == "__main__":
    if len(sys.argv) > 1:
        port = int(sys.argv[1])
    else:
        pom = open(os.path.join(HERE, "..", "pom.xml")).read()
        port = urllib.parse.urlparse(re.search(r"<api.url>(.*?)</api.url>", pom).group(1)).port
    print("stand-in API server on port %d" % port, flush=True)
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
