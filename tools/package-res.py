#!/usr/bin/env python3
"""Packages src/main/res and src/main/assets with aapt into <build folder>/brain-trainer.ap_.

Every resource that exists keeps the id the committed brain/trainer/full/R.java gives it: a copy of
res/ gets a values/public.xml naming them, and every id of R.java is defined, so that layouts may
use @+id/ for any of them.
"""
import os, re, shutil, subprocess, sys, xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
R_JAVA = os.path.join(ROOT, "src/main/java/brain/trainer/full/R.java")
RES = os.path.join(ROOT, "src/main/res")
ASSETS = os.path.join(ROOT, "src/main/assets")
TARGET = sys.argv[1] if len(sys.argv) > 1 else os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
FILE_TYPES = {"anim", "drawable", "layout", "menu", "raw", "xml", "color", "animator", "mipmap"}
VALUE_TAGS = {"string": "string", "color": "color", "dimen": "dimen", "style": "style",
              "string-array": "array", "integer-array": "array", "array": "array",
              "integer": "integer", "attr": "attr", "bool": "bool", "plurals": "plurals"}


def committed_ids():
    ids, kind = {}, None
    for line in open(R_JAVA, encoding="utf-8"):
        m = re.search(r"class (\w+) \{", line)
        if m:
            kind = m.group(1)
        m = re.search(r"int (\w+) = (\d+);", line)
        if m and kind != "styleable":
            ids.setdefault(kind, {})[m.group(1)] = int(m.group(2))
    return ids


def existing(res):
    found = set()
    for folder in os.listdir(res):
        kind = folder.split("-")[0]
        for name in os.listdir(os.path.join(res, folder)):
            path = os.path.join(res, folder, name)
            if kind in FILE_TYPES:
                found.add((kind, name.split(".")[0]))
            elif kind == "values" and name.endswith(".xml"):
                for el in ET.parse(path).getroot().iter():
                    if el.tag in VALUE_TAGS and el.get("name"):
                        found.add((VALUE_TAGS[el.tag], el.get("name")))
                    elif el.tag == "item" and el.get("type") and el.get("name"):
                        found.add((el.get("type"), el.get("name")))
    return found


def main():
    ids = committed_ids()
    res = os.path.join(TARGET, "res")
    shutil.rmtree(res, ignore_errors=True)
    shutil.copytree(RES, res)
    os.makedirs(os.path.join(res, "values"), exist_ok=True)
    with open(os.path.join(res, "values", "generated_ids.xml"), "w", encoding="utf-8") as f:
        f.write("<resources>\n")
        for name in sorted(ids.get("id", {})):
            f.write('  <item type="id" name="%s"/>\n' % name)
        f.write("</resources>\n")
    found = sorted(existing(res))
    with open(os.path.join(res, "values", "public.xml"), "w", encoding="utf-8") as f:
        f.write("<resources>\n")
        for kind, name in found:
            if name in ids.get(kind, {}):
                f.write('  <public type="%s" name="%s" id="0x%08x"/>\n' % (kind, name, ids[kind][name]))
        f.write("</resources>\n")
    os.makedirs(ASSETS, exist_ok=True)
    generated = os.path.join(TARGET, "aapt-r")
    os.makedirs(generated, exist_ok=True)
    subprocess.run(["aapt", "package", "-f", "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"),
                    "-S", res, "-A", ASSETS, "-I", FRAMEWORK,
                    "-F", os.path.join(TARGET, "brain-trainer.ap_"), "-J", generated], check=True)


if __name__ == "__main__":
    main()
