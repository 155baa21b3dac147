#!/usr/bin/env python3
"""Resolves the flat dependency list kept in pom.xml (a lock: every artifact once, its highest asked-for version).

Maven alone can't resolve Google's AAR graphs (see BUILD-NOTES); this walks the POMs from Maven Central.
Usage: tools/resolve_deps.py ROOTS_FILE > deps.xml   (ROOTS_FILE: one g:a:v[:scope] a line)
"""
import re, sys, urllib.request, xml.etree.ElementTree as ET
from functools import lru_cache

REPO = "https://repo.maven.apache.org/maven2"
NS = "{http://maven.apache.org/POM/4.0.0}"

def url(g, a, v, ext):
    return f"{REPO}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"

@lru_cache(None)
def fetch(u):
    try:
        with urllib.request.urlopen(u) as r:
            return r.read()
    except Exception:
        return None

@lru_cache(None)
def exists(u):
    try:
        req = urllib.request.Request(u, method="HEAD")
        with urllib.request.urlopen(req) as r:
            return r.status == 200
    except Exception:
        return False

def txt(e, tag):
    x = e.find(NS + tag)
    return x.text.strip() if x is not None and x.text else None

@lru_cache(None)
def available(g, a, v):
    """The asked-for version where it is served, else the nearest served one (the registry is partial)."""
    if fetch(url(g, a, v, "pom")) is not None:
        return v
    meta = fetch(f"{REPO}/{g.replace('.', '/')}/{a}/maven-metadata.xml") or b""
    vs = [x for x in re.findall(r"<version>([^<]+)</version>", meta.decode()) if fetch(url(g, a, x, "pom"))]
    if not vs:
        raise SystemExit(f"no pom for {g}:{a}:{v}")
    below = [x for x in vs if key(x) <= key(v)]
    got = max(below, key=key) if below else min(vs, key=key)
    print(f"<!-- {g}:{a}:{v} not served, took {got} -->", file=sys.stderr)
    return got

@lru_cache(None)
def model(g, a, v):
    data = fetch(url(g, a, v, "pom"))
    if data is None:
        raise SystemExit(f"no pom for {g}:{a}:{v}")
    root = ET.fromstring(data)
    props, mgmt = {}, {}
    parent = root.find(NS + "parent")
    if parent is not None:
        pp, pm = model(txt(parent, "groupId"), txt(parent, "artifactId"), txt(parent, "version"))[:2]
        props.update(pp); mgmt.update(pm)
    gg = txt(root, "groupId") or (txt(parent, "groupId") if parent is not None else g)
    vv = txt(root, "version") or (txt(parent, "version") if parent is not None else v)
    props.update({"project.groupId": gg, "project.version": vv, "pom.version": vv, "version": vv,
                  "project.parent.version": vv})
    pr = root.find(NS + "properties")
    if pr is not None:
        for p in pr:
            props[p.tag.replace(NS, "")] = (p.text or "").strip()
    def sub(s):
        for _ in range(5):
            s = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s) if s else s
        return s
    dm = root.find(NS + "dependencyManagement")
    if dm is not None:
        for d in dm.iter(NS + "dependency"):
            dg, da, dv = sub(txt(d, "groupId")), sub(txt(d, "artifactId")), sub(txt(d, "version"))
            if txt(d, "scope") == "import":
                mgmt.update(model(dg, da, clean(dv))[1])
            else:
                mgmt[(dg, da)] = dv
    deps = []
    ds = root.find(NS + "dependencies")
    if ds is not None:
        for d in ds.findall(NS + "dependency"):
            scope = txt(d, "scope") or "compile"
            if scope not in ("compile", "runtime") or txt(d, "optional") == "true":
                continue
            dg, da = sub(txt(d, "groupId")), sub(txt(d, "artifactId"))
            dv = sub(txt(d, "version")) or mgmt.get((dg, da))
            deps.append((dg, da, clean(dv)))
    return props, mgmt, deps, txt(root, "packaging") or "jar"

def clean(v):
    v = v.strip("[]()").split(",")[0].strip()
    return v

def key(v):
    return [int(x) if x.isdigit() else -1 for x in re.split(r"[.\-]", v)]

def main():
    roots = [l.strip() for l in open(sys.argv[1]) if l.strip() and not l.startswith("#")]
    chosen, scopes = {}, {}
    for r in roots:
        p = r.split(":")
        chosen[(p[0], p[1])] = available(p[0], p[1], p[2])
        scopes[(p[0], p[1])] = p[3] if len(p) > 3 else "compile"
    changed = True
    while changed:
        changed = False
        for (g, a), v in list(chosen.items()):
            for dg, da, dv in model(g, a, v)[2]:
                if dv is None:
                    continue
                dv = available(dg, da, dv)
                k = (dg, da)
                if k not in chosen or key(dv) > key(chosen[k]):
                    chosen[k] = dv; changed = True
                if scopes.get(k) != "compile":
                    scopes[k] = scopes.get((g, a), "compile") if k not in scopes else min(scopes[k], scopes[(g, a)])
    for (g, a), v in sorted(chosen.items()):
        pk = model(g, a, v)[3]
        t = "aar" if pk == "aar" else "jar"
        if not exists(url(g, a, v, t)):
            alt = "jar" if t == "aar" else "aar"
            if exists(url(g, a, v, alt)):
                t = alt
            else:
                continue  # a pom-only umbrella
        sc = scopes[(g, a)]
        print(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
              + (f"<type>{t}</type>" if t != "jar" else "")
              + (f"<scope>{sc}</scope>" if sc != "compile" else "")
              + "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")

main()
