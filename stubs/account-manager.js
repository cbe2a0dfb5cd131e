// Account manager stand-in: admits the UUIDs it is started with, prints each reported connection.
const [port, ...registered] = process.argv.slice(2);
require('http').createServer((request, response) => {
  const [, action, serverId, uuid, username] = request.url.split('/');
  if (action === 'check' && !registered.includes(uuid)) {
    return response.end(`${username} is not registered for ${serverId}`);
  }
  if (action === 'connected') console.log(`${username} connected to ${serverId}`);
  response.end();
}).listen(port);
