// Stand-in for the carrier's self-care portal: one prepaid line in memory.
// Start: node stubs/portal.js PORT PHONE PASSWORD
const [port, phone, password] = process.argv.slice(2), products = [['Paquete 1GB', '30 dias', 100], ['Paquete 4GB', '30 dias', 200]];
const page = ps => ps.map(p => `<p>${p}</p>`).join('');
let credit = 250, active = false, session;
require('http').createServer(async (req, res) => {
  let body = '';
  for await (const c of req) body += c;
  const form = new URLSearchParams(body), [, path, i] = req.url.split('/');
  if (path === 'login' && form.get('phoneNumber') === phone && form.get('password') === password) {
    res.setHeader('Set-Cookie', 'session=' + (session = '' + Math.random()));
  } else if (path === 'login' || !session || !`${req.headers.cookie}`.includes('session=' + session)) {
    return res.writeHead(401).end();
  } else if (path === 'changeBonusServices') {
    active = form.get('active') === 'true';
  } else if (path === 'products') {
    return res.end(products.map((p, n) =>
      `<div>${page(p)}<a href="/products">Mas</a><a href="/buy/${n}">Comprar</a></div>`).join(''));
  } else {
    const price = products[i]?.[2], ok = credit >= price;
    if (ok) credit -= price;
    return res.end(page(ok ? ['success', 'Comprado'] : ['error', 'Saldo insuficiente']));
  }
  res.end(page([credit, phone, '11-01-2027', '12-12-2026', 0, '50000001', '50000002', '50000003', active]));
}).listen(port, () => console.log('listening on ' + port));
