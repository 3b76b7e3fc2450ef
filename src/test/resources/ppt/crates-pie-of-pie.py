# Writes crates-pie-of-pie.pptx: crates-pie.pptx with its c:pieChart made the c:ofPieChart that Office
# writes (LibreOffice writes none; see README.md).
import zipfile
with zipfile.ZipFile('crates-pie.pptx') as src, \
        zipfile.ZipFile('crates-pie-of-pie.pptx', 'w', zipfile.ZIP_DEFLATED) as z:
    for name in src.namelist():
        data = src.read(name)
        if name == 'ppt/charts/chart1.xml':
            data = (data.decode('utf-8').replace('<c:pieChart>', '<c:ofPieChart><c:ofPieType val="pie"/>')
                    .replace('</c:pieChart>', '</c:ofPieChart>')
                    .replace('<c:firstSliceAng val="0"/>', '<c:gapWidth val="100"/><c:splitType val="pos"/>'
                             '<c:splitPos val="2"/><c:secondPieSize val="75"/>').encode('utf-8'))
        z.writestr(zipfile.ZipInfo(name, (2024, 1, 1, 0, 0, 0)), data, zipfile.ZIP_DEFLATED)
