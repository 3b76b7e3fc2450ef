# Writes wordlists.docx: lists as Word 2013 and later write them (see README.md).
import zipfile
W = 'xmlns:w="http://schemas.openxmlformats.org/wordprocessingml/2006/main"'
W15 = 'xmlns:w15="http://schemas.microsoft.com/office/word/2012/wordml"'
REL = 'http://schemas.openxmlformats.org/officeDocument/2006/relationships/'
LVL0 = ('<w:lvl w:ilvl="0"><w:start w:val="1"/><w:numFmt w:val="%s"/><w:lvlText w:val="%s"/><w:lvlJc w:val="left"/>'
        '<w:pPr><w:ind w:left="720" w:hanging="360"/></w:pPr></w:lvl>')
def numPr(num):
    return '<w:numPr><w:ilvl w:val="0"/><w:numId w:val="%d"/></w:numPr>' % num
def p(text, ppr=''):
    return '<w:p><w:pPr>%s</w:pPr><w:r><w:t>%s</w:t></w:r></w:p>' % (ppr, text)
parts = {
    '[Content_Types].xml': '<?xml version="1.0"?><Types xmlns="http://schemas.openxmlformats.org/package/2006/content-types">'
        '<Default Extension="rels" ContentType="application/vnd.openxmlformats-package.relationships+xml"/>'
        '<Default Extension="xml" ContentType="application/xml"/>'
        '<Override PartName="/word/document.xml" ContentType="application/vnd.openxmlformats-officedocument.wordprocessingml.document.main+xml"/>'
        '<Override PartName="/word/styles.xml" ContentType="application/vnd.openxmlformats-officedocument.wordprocessingml.styles+xml"/>'
        '<Override PartName="/word/numbering.xml" ContentType="application/vnd.openxmlformats-officedocument.wordprocessingml.numbering+xml"/></Types>',
    '_rels/.rels': '<?xml version="1.0"?><Relationships xmlns="http://schemas.openxmlformats.org/package/2006/relationships">'
        '<Relationship Id="rId1" Type="' + REL + 'officeDocument" Target="word/document.xml"/></Relationships>',
    'word/_rels/document.xml.rels': '<?xml version="1.0"?><Relationships xmlns="http://schemas.openxmlformats.org/package/2006/relationships">'
        '<Relationship Id="rId1" Type="' + REL + 'styles" Target="styles.xml"/>'
        '<Relationship Id="rId2" Type="' + REL + 'numbering" Target="numbering.xml"/></Relationships>',
    # a paragraph style with the bullet list (num 1), a numbering style with the numbered one (num 2)
    'word/styles.xml': '<?xml version="1.0"?><w:styles ' + W + '>'
        '<w:style w:type="paragraph" w:default="1" w:styleId="Normal"><w:name w:val="Normal"/></w:style>'
        '<w:style w:type="paragraph" w:styleId="ListBullet"><w:name w:val="List Bullet"/><w:basedOn w:val="Normal"/>'
        '<w:pPr>' + numPr(1) + '</w:pPr></w:style>'
        '<w:style w:type="numbering" w:styleId="Numbers"><w:name w:val="Numbers"/><w:pPr>' + numPr(2) + '</w:pPr></w:style>'
        '</w:styles>',
    'word/numbering.xml': '<?xml version="1.0"?><w:numbering ' + W + ' ' + W15 + '>'
        '<w:abstractNum w15:restartNumberingAfterBreak="0" w:abstractNumId="0"><w:multiLevelType w:val="hybridMultilevel"/>'
        + LVL0 % ('bullet', '\u2022') + '</w:abstractNum>'
        '<w:abstractNum w15:restartNumberingAfterBreak="0" w:abstractNumId="1"><w:multiLevelType w:val="multilevel"/>'
        '<w:styleLink w:val="Numbers"/>' + LVL0 % ('decimal', '%1.') + '</w:abstractNum>'
        '<w:abstractNum w15:restartNumberingAfterBreak="0" w:abstractNumId="2"><w:multiLevelType w:val="multilevel"/>'
        '<w:numStyleLink w:val="Numbers"/></w:abstractNum>'
        '<w:num w:numId="1"><w:abstractNumId w:val="0"/></w:num>'
        '<w:num w:numId="2"><w:abstractNumId w:val="1"/></w:num>'
        '<w:num w:numId="3"><w:abstractNumId w:val="2"/></w:num></w:numbering>',
    'word/document.xml': '<?xml version="1.0"?><w:document ' + W + '><w:body>'
        + p('First bullet', '<w:pStyle w:val="ListBullet"/>') + p('Second bullet', '<w:pStyle w:val="ListBullet"/>')
        + p('First number', numPr(3)) + p('Second number', numPr(3))
        + '<w:sectPr><w:pgMar w:top="720" w:right="1440" w:bottom="720" w:left="1440"/></w:sectPr></w:body></w:document>',
}
with zipfile.ZipFile('wordlists.docx', 'w', zipfile.ZIP_DEFLATED) as z:
    for name in ['[Content_Types].xml', '_rels/.rels', 'word/_rels/document.xml.rels', 'word/styles.xml',
                 'word/numbering.xml', 'word/document.xml']:
        z.writestr(zipfile.ZipInfo(name, (2024, 1, 1, 0, 0, 0)), parts[name].encode('utf-8'), zipfile.ZIP_DEFLATED)
